/*
 * Holds one coupon record as plain mutable state: each private field has its own getter and
 * setter, and none of them validates, defaults or derives anything. Several fields keep structured
 * data as JSON text (validity window, use scope, release-rule user lists), so callers must build
 * and parse those strings themselves. Yes/no flags are split between String fields and int codes,
 * so a caller must know which type each field uses before comparing its value.
 */
package com.lorvonix.store.networkapi.entity;

import java.util.Date;

/**
 * <p>Description: 优惠券实体类</p>
 */
public class PromCoupon extends BaseEntity {
	/**
	 * Identifier kept as a String. Nothing in this class generates it or checks it for uniqueness.
	 */
	private String id;
	/** 优惠券编号*/
	private String code;
	/** 优惠券名称*/
	private String couponName;
	/** 优惠券类型，2：全场优惠券，3：分类优惠券，按照产品名称搜索券*/
	private int couponType;
	/** 券数量是否无限量，0：否（默认），1：是*/
	private String couponUnlimitedInventory;
	/** 优惠券数量*/
	private long couponInventory;
	/** 优惠券已领取数量*/
	private long takeCount;
	/** 有效期，例如:{"startTime":"2019-11-15 13:03:35","endTime":"2019-11-16 13:03:35"}*/
	private String couponValidity;
	/** 券的优惠金额 ，10为10%折扣，5为减5美元*/
	private String preferentialMoney;
	/** 优惠券说明*/
	private String couponDesc;
	/** 使用条件，0: 无（默认），1: 有*/
	private int useCondition;
	/** 使用范围，格式：json，例如{"productType":1,"typeId":0}
	 * productType非必填项,商品类型,0:全部,1:TV...
	 * typeId必填项,当productType值为0时,typeId为0;
	 * 当productType非0时,typeId为对应的typeId值；
	 * 示例1：{"productType":0,"typeId":0}
	 * 示例2：{"productType":1,"typeId":0}
	 * 示例3：{"productType":3,"typeId":1234}
	 * */
	private String useScope;
	/** 券的发送规则规则指定用户，json格式:'{"member":[1,2,3],"pending":[4,5,6],"cart":[7,8,9]}'
	/** 注册会员 、待支付、购物车 的券发放规则的优惠券都同时存在，且只能选择生效中的优惠券*/
	private String couponReleaseRuleSpecifiedUsers;
	/** 券的发送规则，0: 不满足类型（默认），1、全场满，2、指定分类满，3、按商品名称搜索满，4、注册会员，5、待支付，6、购物车*/
	private int couponReleaseRule;
	/**是否可以与其他优惠券叠加使用：0：不可，1：可以*/
	private String isCanUseWithOtherCoupon;
	/** 领取方式，不限方式0、发放佣金1、发放积分2（默认限制已领取的积分抵扣券数量 可在使用规则设置）*/
	private int getMethod;
	/** 小背景图地址*/
	private String smallBgPicUrl;
	/** 大背景图地址*/
	private String bigBgPicUrl;
	/** 发布时间*/
	private Date releaseTime;
	/** 状态，1：未生效，2：进行中，3：已暂停,4：已过期，5：已终止*/
	private int status;
	/** 是否展示: 0: 否，1: 是,展示的港名称前面展示[测试]*/
	private String display;
	/** 编辑时间*/
	private Date modifyTime;
	/** 创建时间*/
	private Date createTime;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCouponName() {
		return couponName;
	}
	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}
	public int getCouponType() {
		return couponType;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	public String getCouponUnlimitedInventory() {
		return couponUnlimitedInventory;
	}
	/**
	 * Takes the unlimited-inventory flag as text, so a flag check compares against "1", not the
	 * int 1. The stored couponInventory is left unchanged whatever flag is set.
	 */
	public void setCouponUnlimitedInventory(String couponUnlimitedInventory) {
		this.couponUnlimitedInventory = couponUnlimitedInventory;
	}
	

	public long getCouponInventory() {
		return couponInventory;
	}
	/**
	 * Accepts any long, including zero or a negative. Nothing here keeps takeCount at or below
	 * this value.
	 */
	public void setCouponInventory(long couponInventory) {
		this.couponInventory = couponInventory;
	}
	public long getTakeCount() {
		return takeCount;
	}
	/**
	 * The received count is stored as given. Incrementing it, and any limit against
	 * couponInventory, happens outside this class.
	 */
	public void setTakeCount(long takeCount) {
		this.takeCount = takeCount;
	}
	public String getCouponValidity() {
		return couponValidity;
	}
	/**
	 * Stores the validity JSON as raw text. It is never parsed here, so malformed or reversed
	 * start and end times are only found by whoever reads it later.
	 */
	public void setCouponValidity(String couponValidity) {
		this.couponValidity = couponValidity;
	}
	public String getPreferentialMoney() {
		return preferentialMoney;
	}
	/**
	 * The amount stays a String. Its reading as a percentage or a fixed sum depends on the
	 * coupon's other settings, so it is not converted to a number here.
	 */
	public void setPreferentialMoney(String preferentialMoney) {
		this.preferentialMoney = preferentialMoney;
	}
	public String getCouponDesc() {
		return couponDesc;
	}
	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}
	public int getUseCondition() {
		return useCondition;
	}
	public void setUseCondition(int useCondition) {
		this.useCondition = useCondition;
	}
	public String getUseScope() {
		return useScope;
	}
	/**
	 * The scope JSON is stored unchecked. A typeId that disagrees with productType is not rejected
	 * here.
	 */
	public void setUseScope(String useScope) {
		this.useScope = useScope;
	}
	public String getCouponReleaseRuleSpecifiedUsers() {
		return couponReleaseRuleSpecifiedUsers;
	}
	/**
	 * Holds the per-rule user-id lists as one JSON string. Updating a single list means rewriting
	 * the whole string.
	 */
	public void setCouponReleaseRuleSpecifiedUsers(String couponReleaseRuleSpecifiedUsers) {
		this.couponReleaseRuleSpecifiedUsers = couponReleaseRuleSpecifiedUsers;
	}
	public int getCouponReleaseRule() {
		return couponReleaseRule;
	}
	public void setCouponReleaseRule(int couponReleaseRule) {
		this.couponReleaseRule = couponReleaseRule;
	}
	public String getIsCanUseWithOtherCoupon() {
		return isCanUseWithOtherCoupon;
	}
	/**
	 * String flag, unlike the int-coded fields, so compare it to "1", not 1.
	 */
	public void setIsCanUseWithOtherCoupon(String isCanUseWithOtherCoupon) {
		this.isCanUseWithOtherCoupon = isCanUseWithOtherCoupon;
	}
	public int getGetMethod() {
		return getMethod;
	}
	public void setGetMethod(int getMethod) {
		this.getMethod = getMethod;
	}
	public String getSmallBgPicUrl() {
		return smallBgPicUrl;
	}
	public void setSmallBgPicUrl(String smallBgPicUrl) {
		this.smallBgPicUrl = smallBgPicUrl;
	}
	public String getBigBgPicUrl() {
		return bigBgPicUrl;
	}
	public void setBigBgPicUrl(String bigBgPicUrl) {
		this.bigBgPicUrl = bigBgPicUrl;
	}
	public Date getReleaseTime() {
		return releaseTime;
	}
	/**
	 * Keeps the caller's Date object itself, not a copy. Mutating that Date afterwards also
	 * changes this entity's release time, and the same holds for the other Date setters.
	 */
	public void setReleaseTime(Date releaseTime) {
		this.releaseTime = releaseTime;
	}
	public int getStatus() {
		return status;
	}
	/**
	 * Any int is accepted. Values outside the documented status codes pass through unchanged.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Set by whoever persists the record. No timestamp is filled in automatically here, so it
	 * stays null until set.
	 */
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

}
