/*
 * Registers handlers on a ShopApiServer for the app's GET, POST, PUT and DELETE paths, each
 * reading path, query and body values through Req and answering from ShopStore's tables and seed
 * JSON. register wires five groups (config, catalogue, users, orders, cards) on one shared store,
 * so a change made by one handler, such as a new order or a spent coupon, is seen by the others.
 * seed hands out deep copies, so handlers can add fields without altering the seed. Lists are
 * paged with a default pageNum of 1 and pageSize of 10. Refusals are thrown as ApiError with a
 * code and message, or returned as a msg result. Orders take a confirm step (priced) before place
 * stores them. Member-card orders live in a separate cardOrders table, which the shared pay and
 * cancel routes check first.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static shopserver.ShopStore.*;

/**
 * The paths and methods of the app's Retrofit interfaces (all but WeiBoApi and WeixinApi), each
 * answered from ShopStore. Calls that need a user take it from the userId and token headers.
 */
final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(ShopApiServer s, ShopStore st) {
        config(s, st);
        catalogue(s, st);
        users(s, st);
        orders(s, st);
        cards(s, st);
    }

    private static ShopApiServer.ApiError fail(String message) {
        return new ShopApiServer.ApiError(BAD_REQUEST, message);
    }

    private static JsonElement seed(ShopStore st, String key) {
        return st.seed.get(key).deepCopy();
    }

    /** The seed's version is the Android app's (it carries the apk); osType 2 is Android, 1 iOS. */
    private static JsonElement androidVersion(ShopStore st, ShopApiServer.Req r) {
        if (!"2".equals(r.p("osType"))) {
            throw fail("暂无该平台的版本");
        }
        return seed(st, "version");
    }

    // ---------------------------------------------------------------- config, home, start page

    private static void config(ShopApiServer s, ShopStore st) {
        s.on("GET", "/api/appTipWindow/v1/getAppTipWindowOneByAction", r -> seed(st, "tipWindow"));
        s.on("GET", "/api/appVersion/{osType}", r -> androidVersion(st, r));
        s.on("GET", "/api/appVersion/v1/{osType}", r -> androidVersion(st, r));
        s.on("GET", "/api/banner/v1", r -> seed(st, "banners"));
        s.on("GET", "/api/config/v1", r -> seed(st, "config"));
        s.on("GET", "/api/config/v1/serviceTime", r -> obj("serviceTime", System.currentTimeMillis()));
        s.on("GET", "/api/config/v1/quota/rule", r -> seed(st, "quotaRule"));
        s.on("GET", "/api/weibo/statistical/getImp", r -> seed(st, "weiboImp"));
        s.on("POST", "/api/source/static/add/pageStaticTransit", r -> {
            st.table("pageVisits").add(r.body.deepCopy());
            return ok();
        });
        s.on("GET", "/api/appStartPage/v1/getStartPage", r -> seed(st, "startPage"));
        s.on("GET", "/api/user/v1/advert", r -> seed(st, "adverts"));
        s.on("GET", "/api/suspension/frame/get", r -> seed(st, "frameFloat"));
        s.on("GET", "/api/module/v4", r -> st.modules(r.userOpt()));
        s.on("GET", "/api/module/v1/id/{moduleId}", r -> page(moduleProducts(st, r), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/module/v1/product/id/{moduleId}", r -> page(moduleProducts(st, r), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/product/random", r -> {
            List<JsonObject> l = st.products(r.userOpt(), RENT, 1, null, null, 0, null);
            return l.subList(0, Math.min(2, l.size()));
        });
        s.on("GET", "/api/shareOrderProduct/random", r -> page(st.comments(c -> true, r.userOpt()), 1, 5));
        s.on("GET", "/api/module/v1/column/category/{category}", r -> page(columns(st, r.p("category")), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/module/v1/activity/category/{category}", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seed.getAsJsonArray("flashSales")) {
                if (s(e.getAsJsonObject(), "flashSaleType").equals(r.p("category"))) {
                    l.add(st.flashSale(e.getAsJsonObject(), r.userOpt()));
                }
            }
            return page(l, r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("GET", "/api/module/v1/activity/flashSale/{flashSaleId}", r -> st.flashSale(st.flashSaleById(r.p("flashSaleId")), r.userOpt()));
        s.on("GET", "/api/module/v1/activity/flashSale/product", r -> {
            JsonObject fs = st.flashSaleById(r.q("flashSaleId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : fs.getAsJsonArray("fieldList")) {
                JsonObject f = e.getAsJsonObject();
                if (r.q("activityFieldId") == null || r.q("activityFieldId").equals(s(f, "fieldId"))) {
                    for (JsonElement pe : st.field(fs, f, r.userOpt()).getAsJsonArray("previewProducts")) {
                        l.add(pe.getAsJsonObject());
                    }
                }
            }
            return page(l, r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("GET", "/api/announcement/newest", r -> announcements(st).get(0));
        s.on("GET", "/api/announcement", r -> page(announcements(st), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/welfare/agency/v1/list", r -> seed(st, "welfareAgencies"));
        s.on("GET", "/api/welfare/agency/share/{userId}", r -> {
            JsonObject u = r.user();
            JsonObject w = find0(st.seed.getAsJsonArray("welfareAgencies"), "type", "1");
            if (st.find2("welfares", u, "type", "1") != null) {
                return msg(false, "已领取过该权益");
            }
            JsonObject got = w.deepCopy();
            long now = System.currentTimeMillis();
            got.addProperty("userId", s(u, "userId"));
            got.addProperty("statusInt", 1);
            got.addProperty("bandTime", now);
            got.addProperty("startTime", now);
            got.addProperty("endTime", now + (long) d(w, "validTime") * DAY);
            st.table("welfares").add(got);
            st.activateCard(u, st.find("cards", "cardId", s(w, "cardId")), (int) d(w, "validTime"));
            return msg(true, "领取成功");
        });
        s.on("GET", "/api/welfare/agency/get/list/{userId}", r -> {
            JsonObject u = r.user();
            return page(st.where("welfares", w -> s(u, "userId").equals(s(w, "userId"))), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
    }

    private static List<JsonObject> moduleProducts(ShopStore st, ShopApiServer.Req r) {
        JsonObject m = st.module(r.p("moduleId"));
        List<JsonObject> ps = new ArrayList<>();
        strings(m, "productIds").forEach(id -> ps.add(st.productView(st.product(id), r.userOpt())));
        return ps;
    }

    private static List<JsonObject> columns(ShopStore st, String category) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("columns")) {
            if (category.equals(s(e.getAsJsonObject(), "columnType"))) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    private static List<JsonObject> announcements(ShopStore st) {
        List<JsonObject> l = new ArrayList<>();
        st.seed.getAsJsonArray("announcements").forEach(e -> l.add(e.getAsJsonObject()));
        l.sort((a, b) -> Long.compare(l(b, "startTime"), l(a, "startTime")));
        return l;
    }

    // ---------------------------------------------------------------- products, brands, comments, likes

    private static void catalogue(ShopApiServer s, ShopStore st) {
        ShopApiServer.Handler v1 = r -> page(st.products(r.userOpt(), (int) d(r.body, "saleType"), (int) d(r.body, "productSortType"),
                r.body.getAsJsonArray("conditionList"), null, 0, null), (int) d(r.body, "pageNum"), (int) d(r.body, "pageSize"));
        s.on("POST", "/api/product/v1", v1);
        s.on("POST", "/api/product/v2", v1);
        s.on("POST", "/api/product/v4", r -> page(st.products(r.userOpt(), (int) d(r.body, "saleType"), (int) d(r.body, "productSortType"),
                r.body.getAsJsonArray("conditionList"), r.b("websiteName"), (int) d(r.body, "filterType"), r.b("typeId")),
                (int) d(r.body, "pageNum"), (int) d(r.body, "pageSize")));
        s.on("GET", "/api/product/v3", r -> page(st.products(r.userOpt(), RENT, r.qi("filterType", 0), null, null, 0, r.q("typeId")),
                r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/product/v3/conditions", r -> obj("naviItemModels", seed(st, "naviItems"), "typeModels", new JsonArray()));
        s.on("GET", "/api/product/v2/conditions", r -> seed(st, "conditions"));
        s.on("GET", "/api/product/v1/recommend", r -> {
            JsonObject u = r.userOpt();
            return st.products(u, RENT, 1, null, null, 0, null).stream().filter(p -> !b(p, "like")).limit(4).collect(Collectors.toList());
        });
        s.on("GET", "/api/product/v1/brandId/{brandId}", r -> page(st.productViews(st.where("products",
                p -> r.p("brandId").equals(s(p, "brandId"))), r.userOpt()), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/product/v1/{productId}", r -> st.productDetail(st.product(r.p("productId")), r.userOpt()));
        s.on("GET", "api/product/v1/search/{searchCode}", r -> {
            JsonObject p = st.find("products", "searchCode", r.p("searchCode").toUpperCase());
            if (p == null) {
                throw fail("未找到该商品");
            }
            return st.productDetail(p, r.userOpt());
        });
        s.on("GET", "/api/product/v1/sameCategoryRec/{productId}", r -> {
            JsonObject p = st.product(r.p("productId"));
            return st.productViews(st.where("products", o -> o != p && s(p, "categoryId").equals(s(o, "categoryId"))), r.userOpt());
        });
        s.on("GET", "/api/product/v1/product/coupon/{couponId}", r -> {
            JsonObject c = st.find("userCoupons", "couponId", r.p("couponId"));
            JsonObject tpl = st.find("coupons", "couponId", c == null ? r.p("couponId") : s(c, "templateId"));
            List<String> ids = strings(tpl, "productIds");
            return page(st.productViews(st.where("products", p -> ids.isEmpty() ? d(p, "saleType") != BUY
                    : ids.contains(s(p, "productId"))), r.userOpt()), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("GET", "/api/product/v1/module/{moduleId}", r -> {
            JsonObject m = st.module(r.p("moduleId"));
            return obj("title", s(m, "title"), "detailImage", m.get("detailImage"));
        });
        s.on("GET", "/api/product/brand/all", r -> st.table("brands"));
        s.on("GET", "/api/product/v1/brand/{brandId}", r -> {
            JsonObject b = st.brandInfo(r.p("brandId"));
            if (b == null) {
                throw fail("品牌不存在");
            }
            return b;
        });
        s.on("GET", "/api/product/v1/orderExplain/{type}", r -> {
            JsonObject e = st.seed.getAsJsonObject("orderExplains").getAsJsonObject(r.p("type"));
            if (e == null) {
                throw fail("内容不存在");
            }
            JsonObject v = e.deepCopy();
            v.addProperty("type", Integer.parseInt(r.p("type")));
            v.addProperty("productContentType", Integer.parseInt(r.p("type")));
            v.addProperty("flag", true);
            return v;
        });
        s.on("GET", "/api/product/v1/{productId}/updateProductShareCount", r -> {
            JsonObject p = st.product(r.p("productId"));
            p.addProperty("shareCount", (int) d(p, "shareCount") + 1);
            return ok();
        });
        s.on("GET", "/api/product/v1/coupon/{productId}", r -> {
            JsonObject u = r.userOpt();
            JsonObject p = st.product(r.p("productId"));
            List<JsonObject> l = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonObject tpl : st.productCoupons(r.p("productId"))) {
                JsonObject t = tpl.deepCopy();
                t.addProperty("createTime", now);
                t.addProperty("activateTimeStamp", now);
                t.addProperty("overdueTimeStamp", now + l(tpl, "validHours") * HOUR);
                JsonObject c = st.couponView(t, s(p, "productId"), (int) d(p, "saleType"));
                c.addProperty("ownedCoupon", u != null && !st.where("userCoupons", x -> s(u, "userId").equals(s(x, "userId"))
                        && s(tpl, "couponId").equals(s(x, "templateId"))).isEmpty());
                c.addProperty("status", COUPON_USE);
                l.add(c);
            }
            return l;
        });
        s.on("POST", "/api/user/coupon/v1/{userId}/userGetCoupon/{couponId}", r -> {
            JsonObject u = r.user();
            JsonObject tpl = st.find("coupons", "couponId", r.p("couponId"));
            tpl = tpl != null ? tpl : st.find("coupons", "code", r.p("couponId").toUpperCase());
            if (tpl == null) {
                throw fail("优惠券不存在");
            }
            String tid = s(tpl, "couponId");
            if (!st.where("userCoupons", x -> s(u, "userId").equals(s(x, "userId")) && tid.equals(s(x, "templateId"))).isEmpty()) {
                return msg(false, "您已领取过该优惠券");
            }
            st.giveCoupon(u, tpl);
            return msg(true, "领取成功");
        });
        s.on("PUT", "/api/module/add/activity/remind", r -> {
            st.table("reminds").add(r.body.deepCopy());
            return msg(true, "设置提醒成功");
        });
        s.on("PUT", "/api/product/v1/{productId}/remind/{phone}", r -> {
            st.product(r.p("productId"));
            st.table("reminds").add(obj("productId", r.p("productId"), "phone", r.p("phone")));
            return msg(true, "到货后将短信通知您");
        });
        s.on("POST", "/api/subscribe/order/v1/{productId}", r -> {
            JsonObject u = r.user();
            JsonObject p = st.product(r.p("productId"));
            if (st.find2("subscribes", u, "productId", s(p, "productId")) != null) {
                return msg(false, "您已预约该商品");
            }
            int num = st.where("subscribes", x -> s(p, "productId").equals(s(x, "productId"))).size() + 1;
            st.table("subscribes").add(obj("id", st.id("s"), "userId", s(u, "userId"), "productId", s(p, "productId"),
                    "productName", s(p, "productName"), "productCover", st.base + "img/" + s(p, "productId") + ".png",
                    "status", 1, "num", num, "days", String.valueOf((int) d(p, "backShelvesDays")), "orderTime", System.currentTimeMillis()));
            return msg(true, "预约成功");
        });
        // comments
        s.on("GET", "/api/shareOrderProduct/getList", r -> page(st.comments(c -> r.q("productId") == null
                || (r.q("productId").equals(s(c, "productId")) && (r.qi("level", 0) <= 0 || d(c, "level") == r.qi("level", 0))),
                r.userOpt()), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/shareOrderProduct/get/{shareOrderProductId}", r -> st.commentView(st.must("comments",
                "shareOrderProductId", r.p("shareOrderProductId"), "评论"), r.userOpt()));
        s.on("GET", "/api/shareOrderProduct/getSelfList", r -> {
            JsonObject u = r.user();
            return page(st.comments(c -> s(u, "userId").equals(s(c, "userId"))
                    && (r.q("productId") == null || r.q("productId").equals(s(c, "productId"))), u), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("GET", "/api/shareOrderProduct/productPage/{productId}", r -> {
            List<JsonObject> l = st.comments(c -> r.p("productId").equals(s(c, "productId")), r.userOpt());
            return obj("shareOrderProductNum", l.size(), "shareOrderProductResponse", l.isEmpty() ? null : l.get(0));
        });
        s.on("POST", "/api/shareOrderProduct/like/{userId}/userId/{shareOrderProductId}", r -> {
            JsonObject u = r.user();
            JsonObject c = st.must("comments", "shareOrderProductId", r.p("shareOrderProductId"), "评论");
            JsonObject like = st.find2("commentLikes", u, "shareOrderProductId", s(c, "shareOrderProductId"));
            if (like == null) {
                st.table("commentLikes").add(obj("userId", s(u, "userId"), "shareOrderProductId", s(c, "shareOrderProductId")));
            } else {
                st.table("commentLikes").remove(like);
            }
            c.addProperty("likeNum", (int) d(c, "likeNum") + (like == null ? 1 : -1));
            return msg(true, like == null ? "点赞成功" : "已取消点赞");
        });
        s.on("PUT", "/api/shareOrderProduct/modify/{id}/userId/{userId}", r -> {
            JsonObject u = r.user();
            JsonObject c = st.must("comments", "shareOrderProductId", r.p("id"), "评论");
            if (!s(u, "userId").equals(s(c, "userId"))) {
                throw fail("只能修改自己的评论");
            }
            if (r.b("desc") != null) {
                c.addProperty("desc", r.b("desc"));
            }
            if (r.b("imgUrl") != null) {
                c.addProperty("imagUrl", r.b("imgUrl"));
            }
            return msg(true, "修改成功");
        });
        s.on("POST", "/api/shareOrderProduct/add", r -> {
            JsonObject u = r.user();
            JsonObject p = st.product(r.b("productId"));
            if (r.b("desc") == null || r.b("desc").trim().isEmpty()) {
                throw fail("请填写评论内容");
            }
            JsonObject c = obj("shareOrderProductId", st.id("sc"), "productId", s(p, "productId"), "userId", s(u, "userId"),
                    "orderId", r.b("orderId"), "userNickName", s(u, "nickname"), "userPortrait", s(u, "portrait"),
                    "desc", r.b("desc"), "imagUrl", r.b("imgUrl"), "label", new JsonArray(), "likeNum", 0, "level", 1,
                    "createTime", System.currentTimeMillis());
            st.table("comments").add(c);
            JsonObject o = st.find("orders", "orderId", r.b("orderId"));
            if (o != null) {
                o.addProperty("shareOrderProductId", s(c, "shareOrderProductId"));
            }
            return msg(true, "晒单成功");
        });
        // likes
        s.on("POST", "/api/user/like/v1/{userId}", r -> {
            JsonObject u = r.user();
            JsonObject p = st.product(r.b("productId"));
            if (!st.liked(u, s(p, "productId"))) {
                st.table("likes").add(obj("userId", s(u, "userId"), "productId", s(p, "productId"), "createTime", System.currentTimeMillis()));
                p.addProperty("hot", d(p, "hot") + 1);
            }
            return msg(true, "收藏成功");
        });
        s.on("GET", "/api/user/like/v1/{userId}", r -> {
            JsonObject u = r.user();
            List<JsonObject> likes = st.where("likes", x -> s(u, "userId").equals(s(x, "userId")));
            Collections.reverse(likes);
            return page(st.productViews(likes.stream().map(x -> st.product(s(x, "productId"))).collect(Collectors.toList()), u),
                    r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("DELETE", "/api/user/like/v1/{userId}", r -> {
            JsonObject u = r.user();
            JsonObject like = st.find2("likes", u, "productId", r.q("productId"));
            if (like != null) {
                st.table("likes").remove(like);
            }
            return msg(true, "已取消收藏");
        });
    }

    // ---------------------------------------------------------------- sign-in, profile, addresses, coupons, messages, money

    private static void users(ShopApiServer s, ShopStore st) {
        s.on("POST", "/api/sms/v1/sendCode", r -> st.sendCode(r.b("phone")));
        s.on("POST", "/api/user/v1/phoneLogin", r -> {
            st.checkCode(r.b("phone"), r.b("smsCode"));
            return st.signIn(st.userByPhoneOrNew(r.b("phone"), r.b("inviteUserId")));
        });
        s.on("POST", "/api/user/v1/thirdPart/login", r -> {
            JsonObject u = st.find("users", thirdKey(r.body, "loginType"), r.b("openId"));
            if (u == null || r.b("openId") == null) {
                throw new ShopApiServer.ApiError(UNREGISTERED, "用户未注册");
            }
            return st.signIn(u);
        });
        s.on("POST", "/api/user/v1/thirdPart/register", r -> {
            st.checkCode(r.b("phone"), r.b("smsCode"));
            JsonObject u = st.userByPhoneOrNew(r.b("phone"), null);
            u.addProperty(thirdKey(r.body, "loginType"), r.b("openId"));
            if (r.b("nickname") != null) {
                u.addProperty("nickname", r.b("nickname"));
            }
            if (r.b("portrait") != null) {
                u.addProperty("portrait", r.b("portrait"));
            }
            return st.signIn(u);
        });
        s.on("GET", "/api/user/v1/{userId}", r -> st.userView(r.user()));
        s.on("PUT", "/api/user/v1/{userId}", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickname", "portrait", "gender", "birthday"}) {
                JsonElement e = r.body.get(k);
                if (e != null && !e.isJsonNull() && !(k.equals("nickname") && e.getAsString().trim().isEmpty())) {
                    u.add(k, e.deepCopy());
                }
            }
            return st.userView(u);
        });
        s.on("PUT", "/api/user/v1/{userId}/phone", r -> {
            JsonObject u = r.user();
            st.checkCode(r.b("phone"), r.b("smsCode"));
            JsonObject other = st.find("users", "phone", r.b("phone"));
            if (other != null && other != u) {
                return msg(false, "该手机号已被使用");
            }
            u.addProperty("phone", r.b("phone"));
            return msg(true, "手机号修改成功");
        });
        s.on("PUT", "/api/user/v1/{userId}/thirdPart", r -> {
            JsonObject u = r.user();
            String key = thirdKey(r.body, "thirdPartType");
            JsonObject other = st.find("users", key, r.b("openId"));
            if (other != null && other != u) {
                return msg(false, "该账号已绑定其他用户");
            }
            u.addProperty(key, r.b("openId"));
            return msg(true, "绑定成功");
        });
        s.on("PUT", "/api/user/v1/{userId}/thirdPart/unbind", r -> {
            r.user().remove(thirdKey(r.body, "thirdPartType"));
            return msg(true, "解绑成功");
        });
        s.on("GET", "/api/user/v1/unPush/{userId}", r -> obj("unPush", b(r.user(), "unPush")));
        // credit and identity
        s.on("GET", "/api/user/v1/zhima/{userId}", r -> obj("appId", "stand-in-zhima", "params",
                "biz_content=" + s(r.user(), "userId"), "sign", "stand-in-sign"));
        s.on("POST", "/api/user/v1/zhima/parse", r -> {
            JsonObject u = r.user();
            u.addProperty("zhimaAuth", true);
            u.addProperty("zhimaCreditScore", 700);
            return msg(true, "授权成功");
        });
        s.on("POST", "/api/user/v2/IDInfo/{userId}", r -> {
            JsonObject u = r.user();
            if (r.b("code") != null) {
                st.checkCode(r.b("phone"), r.b("code"));
            }
            if (r.b("name") == null || r.b("idNumber") == null || !r.b("idNumber").matches("\\d{17}[\\dXx]")) {
                throw new ShopApiServer.ApiError(7100001, "身份校验失败");
            }
            u.addProperty("realName", r.b("name"));
            u.addProperty("idNumber", r.b("idNumber"));
            u.addProperty("userIDAuthenticationed", true);
            return msg(true, "认证成功");
        });
        s.on("GET", "/api/user/v2/IDInfo/parameter/{userId}", r -> {
            JsonObject u = r.user();
            if (r.q("idNumber") == null || r.q("name") == null) {
                throw fail("请填写姓名和身份证号");
            }
            u.addProperty("realName", r.q("name"));
            u.addProperty("idNumber", r.q("idNumber"));
            return obj("code", "200", "bizNo", "biz" + s(u, "userId"), "url", st.base + "h5/face.html", "merchantId", "stand-in");
        });
        s.on("POST", "/api/user/v2/certification/callBack/{userId}", r -> {
            JsonObject u = r.user();
            if (u.get("idNumber") == null) {
                throw new ShopApiServer.ApiError(7100001, "身份校验失败");
            }
            u.addProperty("userIDAuthenticationed", true);
            return msg(true, "认证成功");
        });
        // invites
        s.on("GET", "/api/user/v1/statisticsInvite/{userId}", r -> {
            List<JsonObject> l = invited(st, r.user());
            return obj("inviteNumCount", l.size(), "totalBounty", money(l.size() * 10.0));
        });
        s.on("GET", "/api/user/v1/inviteList/{userId}", r -> page(invited(st, r.user()).stream().map(x -> obj("nickname", s(x, "nickname"),
                "portrait", s(x, "portrait"), "rewards", "10.00", "createTime", l(x, "createTime"))).collect(Collectors.toList()),
                r.qi("pageNum", 1), r.qi("pageSize", 10)));
        // addresses
        s.on("POST", "/api/user/address/v1/{userId}", r -> {
            if (r.body.size() == 0) {
                throw fail("请填写完整的收货信息");
            }
            return st.addAddress(r.user(), r.body);
        });
        s.on("DELETE", "/api/user/address/v1/{addressId}", r -> {
            JsonObject u = r.user();
            JsonObject a = st.address(u, r.p("addressId"));
            st.table("addresses").remove(a);
            JsonObject next = st.defaultAddress(u);
            if (b(a, "defaultAddress") && next != null) {
                st.setDefault(u, s(next, "addressId"));
            }
            return msg(true, "删除成功");
        });
        s.on("GET", "/api/user/address/v1/{addressId}", r -> st.address(r.user(), r.p("addressId")));
        s.on("GET", "/api/user/address/v1/{userId}/addressList", r -> st.addresses(r.user()));
        s.on("GET", "/api/user/address/v1/defaultAddress/{userId}", r -> st.defaultAddress(r.user()));
        s.on("PUT", "/api/user/address/v1/defaultAddress/{addressId}", r -> {
            JsonObject u = r.user();
            st.setDefault(u, s(st.address(u, r.p("addressId")), "addressId"));
            return msg(true, "设置成功");
        });
        s.on("PUT", "/api/user/address/v1/{addressId}", r -> {
            JsonObject u = r.user();
            JsonObject a = st.address(u, r.p("addressId"));
            merge(a, r.body);
            if (b(r.body, "defaultAddress")) {
                st.setDefault(u, s(a, "addressId"));
            }
            return a;
        });
        // coupons
        s.on("GET", "/api/user/coupon/v1/{userId}", r -> page(st.userCoupons(r.user()).stream().map(c -> st.couponView(c, null, -1))
                .collect(Collectors.toList()), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/user/coupon/v1/{userId}/usable", r -> page(st.userCoupons(r.user()).stream()
                .filter(c -> couponStatus(c) == COUPON_USE && st.couponFits(c, r.q("productId"), r.qi("saleType", RENT)))
                .map(c -> st.couponView(c, r.q("productId"), r.qi("saleType", RENT))).collect(Collectors.toList()),
                r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/user/coupon/v1/card/{userId}", r -> page(st.userCoupons(r.user()).stream()
                .filter(c -> couponStatus(c) == COUPON_USE && d(c, "couponType") == 5).map(c -> st.couponView(c, null, -1))
                .collect(Collectors.toList()), r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("GET", "/api/user/coupon/v1/couponId/{couponId}", r -> {
            JsonObject c = st.find("userCoupons", "couponId", r.p("couponId"));
            return st.couponView(c != null ? c : st.must("coupons", "couponId", r.p("couponId"), "优惠券"), null, -1);
        });
        // messages
        s.on("GET", "/api/message/v1/{userId}/newest", r -> {
            JsonObject u = r.user();
            JsonObject v = new JsonObject();
            String[] keys = {null, "couponMessage", "expressMessage", "notifyMessage", "accountMessage"};
            for (int t = 1; t <= 4; t++) {
                List<JsonObject> l = st.messages(u, t);
                if (!l.isEmpty()) {
                    v.add(keys[t], l.get(0));
                }
            }
            return v;
        });
        s.on("GET", "/api/message/v1/{userId}/type/{type}", r -> page(st.messages(r.user(), Integer.parseInt(r.p("type"))),
                r.qi("pageNum", 1), r.qi("pageSize", 10)));
        s.on("PUT", "/api/message/v1/{userId}/type/{type}", r -> {
            st.messages(r.user(), Integer.parseInt(r.p("type"))).forEach(m -> m.addProperty("read", true));
            return ok();
        });
        // account, deposit, withdraw
        s.on("GET", "/api/account/v1/{userId}", r -> {
            JsonObject u = r.user();
            double frozen = st.where("withdraws", w -> s(u, "userId").equals(s(w, "userId")) && d(w, "accountCashOutStatus") == 1)
                    .stream().mapToDouble(w -> d(w, "accountCashOutAmount")).sum();
            return obj("id", "acc" + s(u, "userId"), "accountUsableAmount", s(u, "usableAccountBalance"),
                    "accountFrozenAmount", money(frozen), "accountStatus", 1);
        });
        s.on("GET", "/api/user/v1/account/flow/{userId}", r -> flows(st, r, false));
        s.on("GET", "/api/user/v1/deposit/flow/{userId}", r -> flows(st, r, true));
        s.on("POST", "/api/user/v1/apply/cashOut/{userId}", r -> {
            JsonObject u = r.user();
            double amount = d(u, "usableAccountBalance");
            if (amount <= 0) {
                return msg(false, "暂无可提现余额");
            }
            String id = st.id("w");
            st.table("withdraws").add(obj("id", id, "userId", s(u, "userId"), "accountCashOutAmount", money(amount),
                    "accountCashOutStatus", 1, "createTime", System.currentTimeMillis(), "responseList",
                    List.of(obj("id", id + "-1", "refundChannel", 1, "shouldRefundMoney", money(amount), "memo", "原路退回", "refundStatus", 0))));
            st.flow(u, "账户提现", 6, -amount, null, id);
            return msg(true, "提现申请已提交");
        });
        s.on("GET", "/api/account/v1/cashOut/{cashOutId}", r -> {
            JsonObject w = st.must("withdraws", "id", r.p("cashOutId"), "提现记录");
            if (!s(r.user(), "userId").equals(s(w, "userId"))) {
                throw fail("提现记录不存在");
            }
            return w;
        });
    }

    private static String thirdKey(JsonObject body, String typeKey) {
        return d(body, typeKey) == 3 ? "weiboId" : "wechatId";
    }

    private static List<JsonObject> invited(ShopStore st, JsonObject u) {
        return st.where("users", x -> s(u, "userId").equals(s(x, "inviteUserId")));
    }

    private static List<JsonObject> flows(ShopStore st, ShopApiServer.Req r, boolean deposit) {
        JsonObject u = r.user();
        List<JsonObject> l = st.where("flows", f -> s(u, "userId").equals(s(f, "userId")) && (deposit == (d(f, "flowType") == 2)));
        Collections.reverse(l);
        return page(l, r.qi("pageNum", 1), r.qi("pageSize", 10));
    }

    // ---------------------------------------------------------------- orders

    private static JsonObject priced(ShopStore st, JsonObject u, ShopApiServer.Req r, boolean query) {
        java.util.function.Function<String, String> arg = k -> query ? r.q(k) : r.b(k);
        JsonObject p = st.product(arg.apply("productId"));
        int saleType = arg.apply("saleType") == null ? RENT : (int) Double.parseDouble(arg.apply("saleType"));
        int trialDays = arg.apply("trialDays") == null ? 0 : (int) Double.parseDouble(arg.apply("trialDays"));
        JsonObject address = arg.apply("addressId") != null ? st.find("addresses", "addressId", arg.apply("addressId")) : st.defaultAddress(u);
        JsonObject pkg = st.trialPackage(p, arg.apply("productTrialPriceId"), trialDays);
        boolean relet = "2".equals(arg.apply("relationOrderType")) || (arg.apply("relationOrderCode") != null
                && !arg.apply("relationOrderCode").isEmpty() && !"1".equals(arg.apply("relationOrderType")));
        JsonObject coupon = null;
        List<JsonObject> usable = st.userCoupons(u).stream().filter(c -> couponStatus(c) == COUPON_USE
                && st.couponFits(c, s(p, "productId"), saleType)).collect(Collectors.toList());
        String ucid = arg.apply("userCouponId");
        boolean givenUp = "true".equals(arg.apply("giveUpUseCoupon"));
        if (!query || relet) {
            // placing takes the coupon the confirm answer showed, unless the app gives coupons up,
            // and a renewal's confirm, like its order, takes only the coupon the app names
            coupon = !query && givenUp ? null : usable.stream().filter(c -> s(c, "couponId").equals(ucid)).findFirst().orElse(null);
        } else if (!givenUp) {
            coupon = ucid == null || ucid.isEmpty() ? (usable.isEmpty() ? null : usable.get(0))
                    : usable.stream().filter(c -> ucid.equals(s(c, "couponId"))).findFirst().orElse(null);
        }
        JsonObject o = st.newOrder(u, p, saleType, address, pkg, coupon, "true".equals(arg.apply("useInsurance")));
        o.addProperty("usableCouponCount", usable.size());
        o.add("userCardStore", ShopApiServer.GSON.toJsonTree(st.table("cards").stream().map(c -> st.cardView(c, u, null))
                .collect(Collectors.toList())));
        o.add("reletTrialPackages", ShopApiServer.GSON.toJsonTree(st.trialPackages(p)));
        o.addProperty("subscribeOrderId", arg.apply("subscribeOrderId"));
        if (relet) {
            JsonObject orig = st.find("orders", "orderCode", arg.apply("relationOrderCode"));
            if (orig == null || !s(u, "userId").equals(s(orig, "userId"))) {
                throw fail("原订单不存在");
            }
            o.addProperty("reletOrder", true);
            o.addProperty("relationOrderCode", s(orig, "orderCode"));
            o.addProperty("trialingOrderId", s(orig, "orderId"));
            o.addProperty("trialEndTime", l(orig, "trialEndTime"));
            o.add("reletTrialModel", pkg);
        } else {
            List<JsonObject> unpaid = st.orders(u, x -> d(x, "orderStatus") == NOTPAY);
            if (!unpaid.isEmpty()) {
                o.addProperty("unpayOrderId", s(unpaid.get(0), "orderId"));
            }
        }
        return o;
    }

    private static JsonObject place(ShopStore st, ShopApiServer.Req r) {
        JsonObject u = r.user();
        JsonObject o = priced(st, u, r, false);
        JsonObject p = st.product(s(o, "productId"));
        if (!b(o, "reletOrder")) {
            if (!o.getAsJsonObject("receivingAddress").has("addressId")) {
                throw fail("请选择收货地址");
            }
            if (s(o, "unpayOrderId") != null) {
                throw new ShopApiServer.ApiError(TO_PAY, "有未支付试用订单，请先去处理");
            }
            int status = (int) d(p, "status");
            if (d(o, "buyType") == BUY ? status != ON_BUY && status != ON_SHELVES : status != ON_SHELVES) {
                throw new ShopApiServer.ApiError(SHOP_BUY, "您喜欢的包包正在别人怀里，添加心愿单预知动向");
            }
            p.addProperty("status", d(o, "buyType") == BUY ? OFF_SHELVES : ON_RENT);
        }
        for (String k : new String[]{"userCardStore", "reletTrialPackages", "unpayOrderId"}) {
            o.remove(k);
        }
        o.addProperty("sourceURL", r.b("sourceURL"));
        JsonObject uc = o.getAsJsonObject("useCouponInfo");
        if (uc != null) {
            st.find("userCoupons", "couponId", s(uc, "couponId")).addProperty("status", COUPON_USED);
        }
        st.table("orders").add(o);
        if (d(o, "orderMoney") <= 0) {
            st.paid(u, o);
        }
        return st.orderView(o);
    }

    private static void orders(ShopApiServer s, ShopStore st) {
        s.on("GET", "/api/order/v1/confirm", r -> {
            JsonObject o = priced(st, r.user(), r, true);
            o.remove("expressArriveDate");
            return o;
        });
        s.on("GET", "/api/order/v2/confirm", r -> priced(st, r.user(), r, true));
        s.on("POST", "/api/order/v1", r -> place(st, r));
        s.on("POST", "/api/order/v2", r -> place(st, r));
        s.on("GET", "/api/order/v1/userId/{userId}", r -> {
            int type = r.qi("orderType", 0);
            return page(st.orders(r.user(), o -> type <= 0 || d(o, "buyType") == type), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        s.on("GET", "/api/order/v1/lately/userId/{userId}", r -> st.orders(r.user(), o -> d(o, "orderStatus") != CLOSE
                && d(o, "orderStatus") != SUCCESS).stream().limit(3).collect(Collectors.toList()));
        s.on("GET", "/api/order/v1/canShare/userId/{userId}", r -> {
            int type = r.qi("orderType", 0);
            return page(st.orders(r.user(), o -> s(o, "shareOrderProductId") == null && (type <= 0 || d(o, "buyType") == type)
                    && (d(o, "orderStatus") == SUCCESS || d(o, "orderStatus") == TRIALING)), r.qi("pageNum", 1), r.qi("pageSize", 10));
        });
        ShopApiServer.Handler detail = r -> {
            JsonObject v = st.orderView(st.userOrder(r.user(), r.p("orderId")));
            v.add("userAdvertResponse", st.seed.getAsJsonArray("adverts").get(0));
            return v;
        };
        s.on("GET", "/api/order/v1/orderId/{orderId}", detail);
        s.on("GET", "/api/order/v2/orderId/{orderId}", detail);
        s.on("GET", "/api/order/v1/orderId/{orderId}/pay/status", detail);
        s.on("GET", "/api/order/v1/orderId/{orderId}/pay", r -> st.orderView(st.userOrder(r.user(), r.p("orderId"))));
        s.on("GET", "/api/order/v1/orderId/{orderId}/express", r -> {
            JsonObject o = st.userOrder(r.user(), r.p("orderId"));
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<JsonObject> traces = new ArrayList<>();
            int status = (int) d(o, "orderStatus");
            if (status >= RECEIVE && status != CLOSE) {
                traces.add(obj("time", f.format(l(o, "orderTime") + DAY), "context", status == RECEIVE ? "快件派送中" : "快件已签收"));
            }
            if (status >= PAY && status != CLOSE) {
                traces.add(obj("time", f.format(l(o, "orderTime") + 2 * HOUR), "context", "商家已接单，等待揽收"));
            }
            traces.add(obj("time", f.format(l(o, "orderTime")), "context", "订单已提交"));
            return obj("expressName", "顺丰速运", "expressNo", "SF" + s(o, "orderCode").substring(2), "traces", traces);
        });
        s.on("POST", "/api/order/v1/orderId/{orderId}/account/pay", r -> {
            JsonObject u = r.user();
            JsonObject co = st.find2("cardOrders", u, "orderId", r.p("orderId"));
            if (co != null) {
                return payCard(st, u, co);
            }
            JsonObject o = st.userOrder(u, r.p("orderId"));
            if (d(o, "orderStatus") != NOTPAY) {
                throw new ShopApiServer.ApiError(REPEAT_PAY, "重复支付，订单已支付");
            }
            if (d(u, "usableAccountBalance") < d(o, "orderMoney")) {
                throw fail("账户余额不足");
            }
            st.flow(u, "订单支付", 1, -d(o, "orderMoney"), st.orderView(o), null);
            st.paid(u, o);
            return msg(true, "支付成功");
        });
        s.on("GET", "/api/order/v1/orderId/{orderId}/weChat", r -> {
            JsonObject o = unpaid(st, r);
            return st.weChatPayInfo(s(o, "orderId"));
        });
        s.on("GET", "/api/order/v1/orderId/{orderId}/alipay", r -> {
            JsonObject o = unpaid(st, r);
            return st.aliPayInfo(s(o, "orderCode"), s(o, "orderMoney"));
        });
        ShopApiServer.Handler notice = r -> {
            st.table("payNotices").add(obj("path", r.ex.getRequestURI().toString(), "body", r.body));
            return msg(true, "已收到");
        };
        s.on("POST", "/api/order/v1/weChat/payment/notification", notice);
        s.on("POST", "/api/order/v1/weChat/payment/notificationCard", notice);
        s.on("POST", "/api/order/v1/aliPay/payment/notification", notice);
        s.on("POST", "/api/order/v1/aliPay/payment/notificationCard", notice);
        s.on("GET", "/api/order/v1/project/giveback/orderId/{orderId}", r -> {
            JsonObject u = r.user();
            JsonObject o = st.orderView(st.userOrder(u, r.p("orderId")));
            return obj("productInfo", o.get("productInfo"), "priceSnapshot", s(o, "priceSnapshot"), "orderId", s(o, "orderId"),
                    "givebackAddress", obj("addressId", "warehouse", "contactName", "百格仓库", "contactPhone", "4000000000",
                            "province", "上海市", "city", "上海市", "area", "闵行区", "addressDetail", "莘庄工业区申富路1号"),
                    "subscribeAddress", o.has("receivingAddress") ? o.get("receivingAddress") : st.defaultAddress(u),
                    "expressIcon", st.base + "img/express.png", "expressPhone", "95338", "remainingHour", (int) d(o, "remainingHour"));
        });
        s.on("POST", "/api/order/v1/project/giveback", r -> {
            JsonObject o = trialing(st, r, r.b("orderId"));
            o.addProperty("backExpressCode", r.b("backExpressCode"));
            o.addProperty("orderStatus", BACKING);
            return msg(true, "归还信息已提交");
        });
        s.on("POST", "/api/order/v1/subscribe", r -> {
            JsonObject o = trialing(st, r, r.b("orderId"));
            JsonObject a = r.b("userAddressId") == null ? null : st.address(r.user(), r.b("userAddressId"));
            o.add("pickUp", obj("startTime", l(r.body, "startTime"), "endTime", l(r.body, "endTime"), "address", a));
            o.addProperty("orderStatus", BACKING);
            return msg(true, "预约归还成功");
        });
        s.on("PUT", "/api/order/v1/cancel/orderId/{orderId}", r -> {
            JsonObject co = st.find2("cardOrders", r.user(), "orderId", r.p("orderId"));
            if (co != null && !b(co, "paid")) {
                st.table("cardOrders").remove(co);
                return msg(true, "订单已取消");
            }
            JsonObject o = st.userOrder(r.user(), r.p("orderId"));
            if (d(o, "orderStatus") != NOTPAY) {
                throw fail("当前订单不能取消");
            }
            o.addProperty("cancelReasonType", (int) d(r.body, "cancelReasonType"));
            st.close(o);
            return msg(true, "订单已取消");
        });
        s.on("DELETE", "/api/order/v1/{orderId}", r -> {
            JsonObject o = st.userOrder(r.user(), r.p("orderId"));
            if (d(o, "orderStatus") != CLOSE && d(o, "orderStatus") != SUCCESS) {
                throw fail("当前订单不能删除");
            }
            st.table("orders").remove(o);
            return msg(true, "删除成功");
        });
        s.on("PUT", "/api/order/v1/reminderOrder/{orderId}", r -> {
            JsonObject o = st.userOrder(r.user(), r.p("orderId"));
            o.addProperty("reminded", true);
            return msg(true, "已提醒商家尽快发货");
        });
        s.on("GET", "/api/subscribe/order/v1/order", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = st.where("subscribes", x -> s(u, "userId").equals(s(x, "userId")));
            return l.isEmpty() ? null : st.productView(st.product(s(l.get(l.size() - 1), "productId")), u);
        });
        s.on("GET", "/api/subscribe/order/v1/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = st.where("subscribes", x -> s(u, "userId").equals(s(x, "userId")));
            Collections.reverse(l);
            return obj("productSubscribeOrderResponses", page(l, r.qi("pageNum", 1), r.qi("pageSize", 10)), "total", l.size());
        });
        s.on("DELETE", "/api/subscribe/order/v1/{id}", r -> {
            JsonObject x = st.find2("subscribes", r.user(), "id", r.p("id"));
            if (x == null) {
                throw fail("预约不存在");
            }
            st.table("subscribes").remove(x);
            return msg(true, "已取消预约");
        });
        s.on("GET", "/api/order/v1/order/getTrialOrderByUserId/{userId}", r -> {
            List<JsonObject> l = st.orders(r.user(), o -> d(o, "orderStatus") == NOTPAY && d(o, "buyType") == RENT);
            return l.isEmpty() ? null : l.get(0);
        });
        s.on("GET", "/api/order/v1/order/getUnPayOrderByUserId/{userId}", r -> {
            List<JsonObject> l = st.orders(r.user(), o -> d(o, "orderStatus") == NOTPAY);
            return l.isEmpty() ? null : l.get(0);
        });
    }

    private static JsonObject unpaid(ShopStore st, ShopApiServer.Req r) {
        JsonObject co = st.find2("cardOrders", r.user(), "orderId", r.p("orderId"));
        if (co != null && !b(co, "paid")) {
            return obj("orderId", s(co, "orderId"), "orderCode", s(co, "orderId"), "orderMoney", s(co, "orderMoney"));
        }
        JsonObject o = st.userOrder(r.user(), r.p("orderId"));
        if (d(o, "orderStatus") != NOTPAY) {
            throw new ShopApiServer.ApiError(REPEAT_PAY, "重复支付，订单已支付");
        }
        return o;
    }

    private static JsonObject trialing(ShopStore st, ShopApiServer.Req r, String orderId) {
        JsonObject o = st.userOrder(r.user(), orderId);
        if (d(o, "orderStatus") != TRIALING && d(o, "orderStatus") != RECEIVE) {
            throw fail("当前订单不能归还");
        }
        return o;
    }

    // ---------------------------------------------------------------- member cards

    private static void cards(ShopApiServer s, ShopStore st) {
        ShopApiServer.Handler list = r -> st.table("cards").stream().map(c -> st.cardView(c, r.userOpt(), null)).collect(Collectors.toList());
        s.on("GET", "/api/userCard/store", list);
        s.on("GET", "/api/userCard/store/v2", list);
        s.on("GET", "/api/userCard/store/{id}", r -> st.cardView(st.must("cards", "cardId", r.p("id"), "会员卡"), r.userOpt(), null));
        s.on("GET", "/api/userCard/v1/confirm", r -> st.cardView(st.must("cards", "cardId", r.q("cardId"), "会员卡"), r.user(), r.q("couponId")));
        s.on("GET", "/api/userCard", r -> st.activeCard(r.user()));
        s.on("POST", "/api/userCard/exchange", r -> {
            JsonObject u = r.user();
            String code = r.b("code") == null ? "" : r.b("code").trim().toUpperCase();
            JsonObject tpl = st.find("coupons", "code", code);
            if (tpl != null) {
                if (!st.where("userCoupons", x -> s(u, "userId").equals(s(x, "userId")) && s(tpl, "couponId").equals(s(x, "templateId"))).isEmpty()) {
                    return msg(false, "该兑换码已使用");
                }
                st.giveCoupon(u, tpl);
                return msg(true, "兑换成功，优惠券已放入您的账户");
            }
            JsonObject cards = st.seed.getAsJsonObject("cardCodes");
            if (cards.has(code) && st.find2("exchanges", u, "code", code) == null) {
                JsonObject card = st.find("cards", "cardId", cards.get(code).getAsString());
                st.table("exchanges").add(obj("userId", s(u, "userId"), "code", code));
                st.activateCard(u, card, (int) d(card, "validTime"));
                return msg(true, "兑换成功，" + s(card, "cardName") + "已生效");
            }
            return msg(false, "兑换码无效");
        });
        s.on("POST", "/api/userCard/order/v1", r -> {
            JsonObject u = r.user();
            JsonObject v = st.cardView(st.must("cards", "cardId", r.b("cardId"), "会员卡"), u, r.b("couponId"));
            JsonObject o = obj("orderId", st.id("co"), "userId", s(u, "userId"), "cardId", s(v, "cardId"),
                    "couponId", s(v, "couponId"), "orderMoney", s(v, "orderMoney"), "paid", false, "createTime", System.currentTimeMillis());
            st.table("cardOrders").add(o);
            if (d(o, "orderMoney") <= 0) {
                payCard(st, u, o);
            }
            return obj("orderId", s(o, "orderId"), "orderMoney", s(o, "orderMoney"));
        });
        s.on("POST", "/api/userCard/pay/v1/ali", r -> {
            JsonObject o = cardOrder(st, r);
            if (b(o, "paid")) {
                throw new ShopApiServer.ApiError(REPEAT_PAY, "重复支付，订单已支付");
            }
            return st.aliPayInfo(s(o, "orderId"), s(o, "orderMoney"));
        });
        s.on("POST", "/api/userCard/pay/v1/wx", r -> st.weChatPayInfo(s(cardOrder(st, r), "orderId")));
        s.on("POST", "/api/userCard/pay/v1/account", r -> payCard(st, r.user(), cardOrder(st, r)));
    }

    /** Pays a member-card order from the balance and starts (or extends) the card. */
    private static JsonObject payCard(ShopStore st, JsonObject u, JsonObject o) {
        if (b(o, "paid")) {
            throw new ShopApiServer.ApiError(REPEAT_PAY, "重复支付，订单已支付");
        }
        if (d(u, "usableAccountBalance") < d(o, "orderMoney")) {
            throw fail("账户余额不足");
        }
        JsonObject card = st.find("cards", "cardId", s(o, "cardId"));
        if (d(o, "orderMoney") > 0) {
            st.flow(u, "购买" + s(card, "cardName"), 4, -d(o, "orderMoney"), null, null);
        }
        o.addProperty("paid", true);
        JsonObject c = st.find("userCoupons", "couponId", s(o, "couponId"));
        if (c != null) {
            c.addProperty("status", COUPON_USED);
        }
        st.activateCard(u, card, (int) d(card, "validTime"));
        return msg(true, "支付成功");
    }

    /** The signed-in user's unpaid member-card order named in the pay request body. */
    private static JsonObject cardOrder(ShopStore st, ShopApiServer.Req r) {
        String id = r.b("orderId") != null ? r.b("orderId") : r.b("userCardOrderId");
        JsonObject o = st.find2("cardOrders", r.user(), "orderId", id);
        if (o == null) {
            throw fail("会员卡订单不存在");
        }
        return o;
    }
}
