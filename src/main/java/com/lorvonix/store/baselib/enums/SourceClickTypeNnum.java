/*
 * Nine source codes 1 to 9 in declaration order, each with a label, read through the public type
 * field; none is 0.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Where a product list or detail was opened from, sent as clickType.
 */
public enum SourceClickTypeNnum {
    BANNER(1, "轮播图"), CATEGORY(2, "分类"), PRODUCT(3, "商品"), ARTICLE(4, "文章"), BRAND(5, "品牌"),
    FLASHSALE(6, "秒杀"), CHOOSE(7, "选包"), LIKE(8, "喜欢"), Recommend(9, "推荐");

    public final int type;
    public final String desc;

    SourceClickTypeNnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
