/*
 * Describes one tip window for the app: its id, a name, three Integer display settings (type,
 * style, page), an image URL, a button image URL and a link URL. It has only getters and setters,
 * with no checks or defaults. Every field is null until set, including the Integer ones.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

public class AppTipWindowOneToAppResponse implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java serialization stable across builds while the fields stay
     * compatible. Changing this number makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4796936858459185655L;

    private String appTipWindowId;

    private String name;

    /**
     * Boxed Integer, so an absent value stays null rather than 0. Unboxing it into an int while it
     * is null throws NullPointerException, and the same holds for showStyle and showPage.
     */
    private Integer showType;

    private Integer showStyle;

    private Integer showPage;

    private String imgUrl;

    private String buttonImgUrl;

    private String linkUrl;

    public String getAppTipWindowId() {
        return appTipWindowId;
    }

    public void setAppTipWindowId(String appTipWindowId) {
        this.appTipWindowId = appTipWindowId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Integer getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(Integer showStyle) {
        this.showStyle = showStyle;
    }

    public Integer getShowPage() {
        return showPage;
    }

    public void setShowPage(Integer showPage) {
        this.showPage = showPage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getButtonImgUrl() {
        return buttonImgUrl;
    }

    public void setButtonImgUrl(String buttonImgUrl) {
        this.buttonImgUrl = buttonImgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
