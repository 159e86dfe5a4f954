// Stand-in for AdDialog's AdInfo: one advert of an advert dialog (its image and button text).
package com.uuch.adlibrary.bean;

public class AdInfo {

    private int activityImgId;
    private String leftStr;

    public void setActivityImgId(int activityImgId) {
        this.activityImgId = activityImgId;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }
}
