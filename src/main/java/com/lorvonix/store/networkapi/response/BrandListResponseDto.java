/*
 * One row in a brand index list, with setters so rows can be built in code as well as received.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 品牌列表的一行：type 0 为字母标题（name），1 为品牌。
 */
public class BrandListResponseDto implements Serializable {

    /**
     * Decides which other field the row uses: with 0 the name field is read as a heading and
     * brandListResponse is not needed, and with 1 the brand object is read instead.
     */
    private int type;
    private String name;
    private BrandListResponse brandListResponse;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BrandListResponse getBrandListResponse() {
        return brandListResponse;
    }

    public void setBrandListResponse(BrandListResponse brandListResponse) {
        this.brandListResponse = brandListResponse;
    }
}
