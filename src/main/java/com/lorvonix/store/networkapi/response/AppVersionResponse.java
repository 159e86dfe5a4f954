/*
 * Describes the latest release. code is a String, so any numeric comparison must parse it first,
 * and updateType is an int whose values this class does not interpret.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 最新版本信息：版本号、说明、安装包地址与更新方式。
 */
public class AppVersionResponse implements Serializable {

    private String code;
    private String descrip;
    private String apkUrl;
    private int updateType;

    public String getCode() {
        return code;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getUpdateType() {
        return updateType;
    }
}
