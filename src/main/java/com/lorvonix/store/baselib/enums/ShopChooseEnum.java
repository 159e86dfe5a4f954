/*
 * Four sale type codes 0 to 3 with labels; codes 0 to 2 match the numbers of ProductSaleTypeEnum's
 * ALL, RENT and BUY.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Sale type of a product or order: 0 both, 1 rent, 2 buy; 3 is buying straight from the product page
 * and is sent to the server as BUY.
 */
public enum ShopChooseEnum {
    All(0, "通用"), RENT(1, "租赁"), BUY(2, "购买"), PRODUCTBUY(3, "商品购买");

    public final int type;
    public final String name;

    ShopChooseEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
