/*
 * Read-only serializable benefit entry: a name, a longer description and an icon reference, all
 * strings with no setters or checks.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 包邮卡的一项权益。
 */
public class UserCardRightsResponse implements Serializable {

    private String rightsName;
    private String rightsDesc;
    private String rightsIcon;

    public String getRightsName() {
        return rightsName;
    }

    public String getRightsDesc() {
        return rightsDesc;
    }

    public String getRightsIcon() {
        return rightsIcon;
    }
}
