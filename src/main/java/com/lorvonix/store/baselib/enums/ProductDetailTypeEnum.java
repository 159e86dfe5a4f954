/*
 * Twelve section kinds numbered 0 to 11 in declaration order, so each type equals its ordinal.
 */
package com.lorvonix.store.baselib.enums;

/**
 * Section kinds of the product detail list; each picks its own view binder.
 */
public enum ProductDetailTypeEnum {
    Bannner(0, "轮播图"), Info(1, "商品信息"), Column(2, "服务栏"), SupplementColumn(3, "背书"),
    SpecificInfo(4, "商品参数"), OtherInfo(5, "图文详情"), Brand(6, "品牌"), Recommmend(7, "推荐"),
    Delete(8, "已删除"), Experiencer(9, "体验官"), CommonInfo(10, "通用说明"), CommentInfo(11, "评论");

    /**
     * e.g. Brand is 6; a constant inserted in the middle of the list would break the match with
     * the ordinal.
     */
    public final int type;
    public final String desc;

    ProductDetailTypeEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }
}
