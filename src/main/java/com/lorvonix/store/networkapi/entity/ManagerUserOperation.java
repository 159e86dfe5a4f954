/*
 * Records one action by an operations staff member: who acted, what was done, on which table,
 * when, and the values before and after. It is a serializable bean whose getters and setters store
 * and return fields unchanged, with no checks. toString renders every field on one line for
 * logging.
 */
package com.lorvonix.store.networkapi.entity;

import java.util.Date;

/**
 * 运营人员操作信息表 Entity.
 */
public class ManagerUserOperation  extends BaseEntity  {
    /**
     * 主键
     */
    private String id;

    /**
     * 运营人员id
     */
    private String managerUserId;

    /**
     * 操作内容
     */
    private String operate;

    /**
     * 操作的表名称
     */
    private String operateTable;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 操作前的值
     */
    private String operateBeforeValue;

    /**
     * 操作后的值
     */
    private String operateAfterValue;


    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getManagerUserId() {
        return managerUserId;
    }
    public void setManagerUserId(String managerUserId) {
        this.managerUserId = managerUserId;
    }
    public String getOperate() {
        return operate;
    }
    public void setOperate(String operate) {
        this.operate = operate;
    }
    public String getOperateTable() {
        return operateTable;
    }
    public void setOperateTable(String operateTable) {
        this.operateTable = operateTable;
    }
    public Date getCreateTime() {
        return createTime;
    }
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
    public String getOperateBeforeValue() {
        return operateBeforeValue;
    }
    public void setOperateBeforeValue(String operateBeforeValue) {
        this.operateBeforeValue = operateBeforeValue;
    }
    public String getOperateAfterValue() {
        return operateAfterValue;
    }
    public void setOperateAfterValue(String operateAfterValue) {
        this.operateAfterValue = operateAfterValue;
    }

    /**
     * 打印实体对象的各个参数值
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // getSimpleName reads the runtime class, so a subclass prints its own name here.
        builder.append(getClass().getSimpleName());
        builder.append(" [");
        // Neither this class nor BaseEntity overrides hashCode, so this is the identity hash from
        // Object and differs between two instances with equal fields.
        builder.append("Hash = ").append(hashCode());
        // A null field appends the text null, so a fresh instance prints id=null and so on rather
        // than failing.
        builder.append(", id=").append(id);
        builder.append(", managerUserId=").append(managerUserId);
        builder.append(", operate=").append(operate);
        builder.append(", operateTable=").append(operateTable);
        // Date is printed through its own toString, in the default time zone, not in a fixed
        // pattern.
        builder.append(", createTime=").append(createTime);
        builder.append(", operateBeforeValue=").append(operateBeforeValue);
        builder.append(", operateAfterValue=").append(operateAfterValue);
        builder.append("]");
        return builder.toString();
    }
}
