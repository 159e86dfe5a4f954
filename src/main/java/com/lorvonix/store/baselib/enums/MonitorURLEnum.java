/*
 * Lists page paths, each paired with a short name string; most pages appear three times, as a bare
 * path and as .jsp and .html variants. Names are not unique and several paths repeat under
 * different constants, so neither field alone identifies one constant, and no lookup method is
 * defined here.
 */
package com.lorvonix.store.baselib.enums;

public enum MonitorURLEnum{
    /**
     * Path sits under baigeApp and has only a .jsp form, unlike the grouped entries below.
     */
    NewUSerInfo("newuserinfo", "/baigeApp/cateWeb.jsp"),
    //***************消息中心
    UserMessage("usermessage", "/userMessage"),
    UserMessageJsp("usermessage", "/userMessage.jsp"),
    UserMessageHtml("usermessage", "/userMessage.html"),
    //***************系统消息中心
    UserAllMessage("userallmessage", "/userAllMessage"),
    UserAllMessageJsp("userallmessage", "/userAllMessage.jsp"),
    UserAllMessageHtml("userallmessage", "/userAllMessage.html"),
    //***************我的预约单
    ReservationOrder("reservationOrder", "/reservationOrder"),
    ReservationOrderJsp("reservationOrder", "/reservationOrder.jsp"),
    ReservationOrderHtml("reservationOrder", "/reservationOrder.html"),
    //********************福利二维码分享页面
    WelfareCode("welfareCode", "/h5/welfare/welfareCode.jsp"),
    WelfareCodeJsp("welfareCode", "/h5/welfare/welfareCode"),
    WelfareCodeHtml("welfareCode", "/h5/welfare/welfareCode.html"),
    //***********************晒单分享页
    CommentList("commentList", "/evaluation"),
    CommentListJsp("commentList", "/evaluation.jsp"),
    CommentListHtml("commentList", "/evaluation.html"),
    //***************************服务改造赞包包付款地址
    payCardOrder("payCardOrder", "/addressList"),
    payCardOrderJsp("payCardOrderJsp", "/addressList.jsp"),
    payCardOrderHtml("payCardOrderHtml", "/addressList.html"),
    //*******************************服务改造地址管理
    addressList("addressList", "/addressList"),
    addressListJsp("addressListJsp", "/addressList.jsp"),
    addressListHtml("addressListHtml", "/addressList.html"),
    //********************************我的订单
    orderList("orderList", "/orderList"),
    orderListJsp("orderListJsp", "orderList.jsp"),
    orderListHtml("orderListHtml", "orderList.html"),
    //********************************用户服务专区的连接
    UserServiceCenter("userServiceCenter", "/userServiceCenter"),
    UserServiceCenterJsp("userServiceCenterJsp", "/userServiceCenter.jsp"),
    UserServiceCenterHtml("userServiceCenter.html", "/userServiceCenter.html"),
    //********************************小程序首页跳转小程序分类页
    ModuleDetail("moduleDetail", "/moduleDetail"),
    ModuleDetailJsp("moduleDetail.jsp", "/moduleDetail.jsp"),
    ModuleDetailHtml("moduleDetail.html", "/moduleDetail.html"),
    //*************************会员卡
    MemberCard("membercard", "/userCardStore"),
    MemberCardJsp("membercard", "/userCardStore.jsp"),
    MemberCardHTML("membercard", "/userCardStore.html"),

    //*********************************秒杀活动
    SpikeActivity("spikeactivity", "/flashSale/flashSaleDetail"),

    /**
     * OrderDetail and Order below point at the same orderDetail path under different names, so a
     * path alone matches two constants.
     */
    OrderDetail("orderDetail", "/orderDetail"),
    CouponMoney("couponMeoney", "/userGetMutableCoupons"),
    UserGetCoupon("userGetCoupon", "/userGetCoupon"),

    Order("order", "/orderDetail"),
    Share("share", "/baigeApp/inviteRecord.html"),
    Tab("tab", "/tabIndexSelect"),
    TabJsp("tabjsp", "/tabIndexSelect.jsp"),
    TabHtml("tabhtml", "/tabIndexSelect.html"),
    /**
     * The pricture name maps to the showPicture path, while its Jsp and Html variants point at
     * productDetail pages instead.
     */
    pricture("pricture", "/showPicture"),
    getPrictureJsp("picturejsp", "/productDetail.jsp"),
    getPrictureHtml("picturehtml", "/productDetail.html"),
    PoductID("product", "/productDetail"),
    PoductIDJsp("productjsp", "/productDetail.jsp"),
    PoductIDHtml("producthtml", "/productDetail.html"),
    /**
     * These three reuse the producthtml name already held by PoductIDHtml, and their paths put the
     * productDetail page under baigeApp.
     */
    baigeAppDetail("producthtml", "/baigeApp/productDetail"),
    baigeAppDetailJsp("producthtml", "/baigeApp/productDetail.jsp"),
    baigeAppDetailHtml("producthtml", "/baigeApp/productDetail.html"),
    BrandLsit("brandList", "/brandList"),
    /**
     * All three brand list entries share one path with no extension, differing only in name.
     */
    BrandLsitJSP("brandListJSP", "/brandList"),
    BrandLsitHTML("brandListHTML", "/brandList"),
    Brand("brand", "/brandProductList"),
    BrandJsp("brandjsp", "/brandProductList.jsp"),
    BrandHtml("brandhtml", "/brandProductList.html"),
    openFile("openfile", "/openFile"),
    openFileJsp("openfilejsp", "/openFile.jsp"),
    openFileHtml("openfilehtml", "/openFile.html"),
    login("login", "/appDoLogin"),
    sesameCredit("sesameCredit", "/sesameCredit"),
    makeCall("makeCall", "/makeCall"),
    couponList("couponList", "/couponList"),
    couponListJsp("couponListjsp", "/couponList.jsp"),
    couponListHtml("couponListHtml", "/couponList.html"),
    /**
     * The last three entries are fixed html pages under baigeApp with no variants.
     */
    sceret("sceret", "/baigeApp/secret.html"),
    about("about", "/baigeApp/aboutus.html"),
    FAQ("faq", "/baigeApp/FAQ.html");

    /**
     * Distinct from the enum's built-in name(), which returns the constant identifier such as
     * UserMessageJsp rather than usermessage.
     */
    public final String name;
    public final String url;

    MonitorURLEnum(String name, String url) {
        this.name = name;
        this.url = url;
    }

}
