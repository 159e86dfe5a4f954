package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory store of the shop API stand-in: the seed data plus every write the app makes (users,
 * tokens, SMS codes, addresses, likes, coupons, orders, cards, comments, messages, money flows).
 * Rows are Gson JsonObjects kept in named tables; tests may read them through table(name).
 */
public class ShopStore {

    /** Error codes the app knows (ErrorCodeEnum). */
    public static final int TOKEN_ERROR = 3000, UNREGISTERED = 350001, SHOP_BUY = 400004, TO_PAY = 400009,
            REPEAT_PAY = 440005, BAD_REQUEST = 400000;
    /** Order states (OrderStatusEnum). */
    public static final int NOTPAY = 0, PAY = 1, RECEIVE = 2, TRIALING = 3, BACKING = 4, SUCCESS = 5, CLOSE = 6;
    /** Product states (ShopStateEnum). */
    public static final int OFF_SHELVES = 0, ON_SHELVES = 1, ON_RENT = 2, ON_BUY = 4;
    /** Sale types (ProductSaleTypeEnum / ShopChooseEnum). */
    public static final int RENT = 1, BUY = 2;
    /** Coupon states (CouponStateEnum). */
    public static final int COUPON_USE = 1, COUPON_USED = 2, COUPON_EXPIRED = 3;
    /** Message types (MessageTypeEnum). */
    public static final int MSG_COUPON = 1, MSG_EXPRESS = 2, MSG_NOTIFY = 3, MSG_BALANCE = 4;
    static final long HOUR = 3600_000L, DAY = 24 * HOUR, PAY_WINDOW = 600_000L;

    final String base;
    final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int seq = 1000;

    ShopStore(String base) {
        this.base = base;
        this.seed = load(base);
        for (String t : new String[]{"products", "brands", "comments", "coupons", "cards"}) {
            JsonArray arr = seed.getAsJsonArray(t);
            for (JsonElement e : arr) {
                table(t).add(e.getAsJsonObject().deepCopy());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("demoUsers")) {
            seedUser(e.getAsJsonObject());
        }
    }

    private static JsonObject load(String base) {
        try (InputStream in = ShopStore.class.getResourceAsStream("/shopserver/seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
            Matcher m = Pattern.compile("\"@now([+-]\\d+)h\"").matcher(text);
            long now = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, String.valueOf(now + Long.parseLong(m.group(1)) * HOUR));
            }
            m.appendTail(sb);
            return JsonParser.parseString(sb.toString()).getAsJsonObject();
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("cannot read /shopserver/seed.json", e);
        }
    }

    // ---------------------------------------------------------------- generic helpers

    /** A named table of rows (products, brands, users, addresses, orders, userCoupons, ...). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : table(table)) {
            if (value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return table(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject must(String table, String key, String value, String what) {
        JsonObject o = find(table, key, value);
        if (o == null) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, what + "不存在");
        }
        return o;
    }

    String id(String prefix) {
        return prefix + (++seq);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long l(JsonObject o, String k) {
        return (long) d(o, k);
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static String money(double v) {
        return String.format("%.2f", Math.max(0, v));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], ShopApiServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject msg(boolean flag, String text) {
        return obj("flag", flag, "msg", text, "code", "200");
    }

    static JsonObject ok() {
        return msg(true, "成功");
    }

    static <T> List<T> page(List<T> list, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        int from = Math.max(0, pageNum - 1) * pageSize;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + pageSize));
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    // ---------------------------------------------------------------- users, tokens, SMS

    private void seedUser(JsonObject demo) {
        JsonObject u = demo.deepCopy();
        for (String k : new String[]{"addresses", "couponIds", "orders"}) {
            u.remove(k);
        }
        u.addProperty("createTime", System.currentTimeMillis() - 1000 * HOUR);
        table("users").add(u);
        welcomeMessages(u);
        for (JsonElement a : demo.getAsJsonArray("addresses")) {
            addAddress(u, a.getAsJsonObject());
        }
        for (String c : strings(demo, "couponIds")) {
            giveCoupon(u, find("coupons", "couponId", c));
        }
        for (JsonElement e : demo.getAsJsonArray("orders")) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject p = find("products", "productId", s(spec, "productId"));
            JsonObject pkg = trialPackage(p, s(spec, "trialPackageId"), 0);
            JsonObject o = newOrder(u, p, (int) d(spec, "buyType"), defaultAddress(u), pkg, null, false);
            long placed = System.currentTimeMillis() - l(spec, "hoursAgo") * HOUR;
            o.addProperty("createTime", placed);
            o.addProperty("orderTime", placed);
            o.addProperty("trialEndTime", placed + (2 + (long) d(pkg, "days")) * DAY);
            o.addProperty("orderStatus", (int) d(spec, "orderStatus"));
            o.addProperty("toPay", false);
            table("orders").add(o);
        }
    }

    static JsonObject find0(JsonArray arr, String key, String value) {
        for (JsonElement e : arr) {
            if (value != null && value.equals(s(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject userByToken(String userId, String token) {
        String uid = token == null ? null : tokens.get(token);
        if (uid == null || (userId != null && !userId.isEmpty() && !userId.equals(uid))) {
            return null;
        }
        return find("users", "userId", uid);
    }

    /** The last SMS code sent to phone (what a test gateway would show). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    JsonObject sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and kept in memory for smsCode and
        // checkCode; unlike a real SMS gateway, nothing is sent to the phone.
        System.out.println("[shop-api] SMS code for " + phone + ": " + code);
        return obj("code", "200");
    }

    void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    JsonObject userByPhoneOrNew(String phone, String inviteUserId) {
        JsonObject u = find("users", "phone", phone);
        if (u == null) {
            u = obj("userId", id("u"), "phone", phone, "nickname", "用户" + phone.substring(phone.length() - 4),
                    "portrait", base + "img/avatar.png", "gender", 0, "birthday", 0, "zhimaAuth", false,
                    "zhimaCreditScore", 0, "userIDAuthenticationed", false, "userIdentityType", 1,
                    "usableAccountBalance", "0.00", "createTime", System.currentTimeMillis());
            if (inviteUserId != null && find("users", "userId", inviteUserId) != null) {
                u.addProperty("inviteUserId", inviteUserId);
            }
            table("users").add(u);
            welcomeMessages(u);
            giveCoupon(u, find("coupons", "couponId", "cp1"));
        }
        return u;
    }

    /** Signs the user in with a new token and answers the UserResponse. */
    JsonObject signIn(JsonObject u) {
        String token = "tk" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, s(u, "userId"));
        u.addProperty("token", token);
        return userView(u);
    }

    /** Adds a token for the user directly (for tests that skip the SMS sign-in). */
    public String tokenFor(String userId) {
        return s(signIn(find("users", "userId", userId)), "token");
    }

    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("card");
        v.addProperty("couponTotalCount", where("userCoupons", c -> s(u, "userId").equals(s(c, "userId"))
                && couponStatus(c) == COUPON_USE).size());
        JsonObject card = activeCard(u);
        if (card != null) {
            v.add("userCardInfo", card);
        }
        return v;
    }

    JsonObject activeCard(JsonObject u) {
        JsonObject c = u.getAsJsonObject("card");
        if (c == null) {
            return null;
        }
        long left = l(c, "expireDate") - System.currentTimeMillis();
        if (left <= 0) {
            return null;
        }
        JsonObject v = c.deepCopy();
        v.addProperty("residueDays", (int) ((left + DAY - 1) / DAY));
        return v;
    }

    // ---------------------------------------------------------------- messages and money flows

    private void welcomeMessages(JsonObject u) {
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("userId", s(u, "userId"));
            m.addProperty("read", false);
            table("messages").add(m);
        }
    }

    void message(JsonObject u, int type, String title, String content) {
        table("messages").add(obj("userId", s(u, "userId"), "messageNotifyType", type, "title", title,
                "content", content, "coverImageURL", base + "img/msg.png", "linkUrl", "", "extensionField", "",
                "createTime", System.currentTimeMillis(), "read", false));
    }

    List<JsonObject> messages(JsonObject u, int type) {
        List<JsonObject> l = where("messages", m -> s(u, "userId").equals(s(m, "userId"))
                && (type <= 0 || d(m, "messageNotifyType") == type));
        l.sort(Comparator.comparingLong((JsonObject m) -> l(m, "createTime")).reversed());
        return l;
    }

    /** Moves money on the user's balance and records a flow (flowMoneyWay 1 in, 2 out). */
    void flow(JsonObject u, String name, int type, double amount, JsonObject order, String cashOutId) {
        double bal = d(u, "usableAccountBalance") + amount;
        u.addProperty("usableAccountBalance", money(bal));
        table("flows").add(obj("userId", s(u, "userId"), "flowName", name, "flowType", type,
                "flowMoneyWay", amount >= 0 ? 1 : 2, "flowMoney", money(Math.abs(amount)),
                "createTime", System.currentTimeMillis(), "memo", name, "cashOutId", cashOutId,
                "orderInfo", order == null ? new JsonObject() : order));
        message(u, MSG_BALANCE, "账户变动", name + " " + money(Math.abs(amount)) + "元");
    }

    // ---------------------------------------------------------------- catalogue

    JsonObject brandInfo(String brandId) {
        JsonObject b = find("brands", "brandId", brandId);
        return b == null ? null : b.deepCopy();
    }

    JsonObject product(String productId) {
        JsonObject p = find("products", "productId", productId);
        if (p == null) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "商品不存在");
        }
        return p;
    }

    boolean liked(JsonObject u, String productId) {
        return u != null && find2("likes", u, "productId", productId) != null;
    }

    JsonObject find2(String table, JsonObject u, String key, String value) {
        for (JsonObject o : table(table)) {
            if (s(u, "userId").equals(s(o, "userId")) && value != null && value.equals(s(o, key))) {
                return o;
            }
        }
        return null;
    }

    /** A product as every list and detail class reads it (ProductInfoDto and its subclasses). */
    JsonObject productView(JsonObject p, JsonObject u) {
        JsonObject v = p.deepCopy();
        JsonObject brand = brandInfo(s(p, "brandId"));
        v.add("brandInfo", brand);
        v.addProperty("brandName", s(brand, "brandName"));
        v.addProperty("brandEnglishName", s(brand, "brandEnglishName"));
        v.addProperty("productCover", base + "img/" + s(p, "productId") + ".png");
        v.addProperty("deleted", false);
        v.addProperty("itemType", 0);
        v.addProperty("like", liked(u, s(p, "productId")));
        v.addProperty("hasValidCoupon", !productCoupons(s(p, "productId")).isEmpty());
        v.addProperty("hasSubscirbe", u != null && where("subscribes", r -> s(u, "userId").equals(s(r, "userId"))
                && s(p, "productId").equals(s(r, "productId"))).size() > 0);
        v.addProperty("subscribeNums", where("subscribes", r -> s(p, "productId").equals(s(r, "productId"))).size()
                + (int) d(p, "subscribeNums"));
        v.addProperty("userCardTrialDays", u != null && activeCard(u) != null ? (int) d(activeCard(u), "residueDays") : 0);
        v.addProperty("userCardMonthlyRemissionMoney", money(d(p, "trialPrice") * 30));
        v.add("insuranceInfo", seed.getAsJsonObject("productDetail").get("insuranceInfo"));
        v.addProperty("websiteDetailName", s(brand, "brandEnglishName") + " " + s(p, "productName"));
        v.addProperty("oldTrialPrice", s(p, "trialPrice"));
        JsonObject field = currentField(s(p, "productId"));
        if (field != null) {
            String price = money(d(p, "trialPrice") * d(field, "discount"));
            v.addProperty("activityPrice", price);
            v.addProperty("activityTrialDailyPrice", price);
            v.addProperty("activityTrialDailyPriceShow", price);
            v.addProperty("activityTag", s(field, "title"));
        }
        return v;
    }

    List<JsonObject> productViews(List<JsonObject> ps, JsonObject u) {
        return ps.stream().map(p -> productView(p, u)).collect(Collectors.toList());
    }

    List<JsonObject> trialPackages(JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("trialPackages")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("price", money(d(p, "trialPrice") * d(t, "factor")));
            t.remove("factor");
            out.add(t);
        }
        return out;
    }

    JsonObject productDetail(JsonObject p, JsonObject u) {
        JsonObject v = productView(p, u);
        JsonObject common = seed.getAsJsonObject("productDetail");
        for (String k : common.keySet()) {
            v.add(k, common.get(k).deepCopy());
        }
        v.add("productParams", v.remove("params"));
        v.add("productContentVo", v.remove("contents"));
        JsonArray pics = new JsonArray();
        for (int i = 0; i < 3; i++) {
            pics.add(base + "img/" + s(p, "productId") + "-" + i + ".png");
        }
        v.add("productPics", pics);
        v.add("trialPriceInfos", ShopApiServer.GSON.toJsonTree(trialPackages(p)));
        v.addProperty("shareUrl", base + "h5/product/" + s(p, "productId") + ".html");
        v.addProperty("priceTag", "起租");
        v.addProperty("userHasTrialOrder", u != null && !where("orders", o -> s(u, "userId").equals(s(o, "userId"))
                && d(o, "buyType") == RENT && d(o, "orderStatus") >= PAY && d(o, "orderStatus") <= BACKING).isEmpty());
        v.add("depositInfo", obj("depositMoney", "0.00", "depositRemissionMoney", s(p, "marketPrice")));
        JsonObject field = currentField(s(p, "productId"));
        if (field != null) {
            v.add("currentFieldInfo", field);
            v.addProperty("canOrderBeforeFlashSaleStart", false);
        }
        v.add("recommendProducts", ShopApiServer.GSON.toJsonTree(productViews(where("products",
                o -> s(p, "categoryId").equals(s(o, "categoryId")) && o != p), u)));
        return v;
    }

    /** Filters, searches and sorts the catalogue for the list calls. */
    List<JsonObject> products(JsonObject u, int saleType, int sort, JsonArray conditions, String search, int topType, String typeId) {
        List<JsonObject> l = where("products", p -> {
            int st = (int) d(p, "saleType");
            if (saleType > 0 && st != 0 && st != saleType) {
                return false;
            }
            if (topType > 0 && !strings(p, "topTypes").contains(String.valueOf(topType))) {
                return false;
            }
            if (typeId != null && !typeId.isEmpty() && !strings(p, "conditionIds").contains(typeId)) {
                return false;
            }
            if (search != null && !search.isEmpty()) {
                JsonObject b = brandInfo(s(p, "brandId"));
                String text = (s(p, "productName") + s(b, "brandName") + s(b, "brandEnglishName") + s(p, "searchCode")).toLowerCase();
                if (!text.contains(search.toLowerCase())) {
                    return false;
                }
            }
            double price = d(p, saleType == BUY ? "salePrice" : "marketPrice");
            if ((sort == 5 && price >= 500) || (sort == 6 && (price < 500 || price > 1000)) || (sort == 7 && price <= 1000)) {
                return false;
            }
            if (conditions != null) {
                for (JsonElement c : conditions) {
                    List<String> ids = strings(c.getAsJsonObject(), "conditionParams");
                    ids.remove("-1");
                    if (!ids.isEmpty() && ids.stream().noneMatch(strings(p, "conditionIds")::contains)) {
                        return false;
                    }
                }
            }
            return true;
        });
        String priceKey = saleType == BUY ? "salePrice" : "trialPrice";
        if (sort == 1) {
            l.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "hot")).reversed());
        } else if (sort == 2) {
            l.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "createTime")).reversed());
        } else if (sort == 3) {
            l.sort(Comparator.comparingDouble((JsonObject p) -> d(p, priceKey)));
        } else if (sort == 4) {
            l.sort(Comparator.comparingDouble((JsonObject p) -> d(p, priceKey)).reversed());
        }
        return productViews(l, u);
    }

    /** A flash sale with each field's window and its products. */
    JsonObject flashSale(JsonObject fs, JsonObject u) {
        JsonObject v = fs.deepCopy();
        JsonArray fields = new JsonArray();
        for (JsonElement e : fs.getAsJsonArray("fieldList")) {
            fields.add(field(fs, e.getAsJsonObject(), u));
        }
        v.add("fieldList", fields);
        return v;
    }

    JsonObject field(JsonObject fs, JsonObject f, JsonObject u) {
        JsonObject v = f.deepCopy();
        v.addProperty("flashSaleId", s(fs, "flashSaleId"));
        v.addProperty("flashSaleType", (int) d(fs, "flashSaleType"));
        List<JsonObject> ps = new ArrayList<>();
        for (String id : strings(f, "productIds")) {
            ps.add(productView(product(id), u));
        }
        v.add("previewProducts", ShopApiServer.GSON.toJsonTree(ps));
        v.remove("productIds");
        return v;
    }

    JsonObject currentField(String productId) {
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("flashSales")) {
            JsonObject fs = e.getAsJsonObject();
            for (JsonElement fe : fs.getAsJsonArray("fieldList")) {
                JsonObject f = fe.getAsJsonObject();
                if (strings(f, "productIds").contains(productId) && l(f, "endTime") > now) {
                    JsonObject v = f.deepCopy();
                    v.remove("productIds");
                    v.addProperty("flashSaleId", s(fs, "flashSaleId"));
                    v.addProperty("flashSaleType", (int) d(fs, "flashSaleType"));
                    v.addProperty("discount", d(fs, "discount"));
                    v.addProperty("title", s(fs, "title"));
                    return v;
                }
            }
        }
        return null;
    }

    JsonObject flashSaleById(String id) {
        JsonObject fs = find0(seed.getAsJsonArray("flashSales"), "flashSaleId", id);
        if (fs == null) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "活动不存在");
        }
        return fs;
    }

    /** The home modules with their products, brands, columns and flash sale filled in. */
    List<JsonObject> modules(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (m.has("productIds")) {
                List<JsonObject> ps = new ArrayList<>();
                strings(m, "productIds").forEach(id -> ps.add(productView(product(id), u)));
                m.add("productList", ShopApiServer.GSON.toJsonTree(ps));
            }
            if (m.has("brandIds")) {
                JsonArray bs = new JsonArray();
                strings(m, "brandIds").forEach(id -> bs.add(brandInfo(id)));
                m.add("brandList", bs);
            }
            if (m.has("columnIds")) {
                JsonArray cs = new JsonArray();
                strings(m, "columnIds").forEach(id -> cs.add(find0(seed.getAsJsonArray("columns"), "id", id)));
                m.add("columnList", cs);
            }
            if (m.has("flashSaleId")) {
                m.add("flashSaleInfo", flashSale(flashSaleById(s(m, "flashSaleId")), u));
            }
            out.add(m);
        }
        return out;
    }

    JsonObject module(String moduleId) {
        JsonObject m = find0(seed.getAsJsonArray("modules"), "moduleId", moduleId);
        if (m == null) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "模块不存在");
        }
        return m;
    }

    // ---------------------------------------------------------------- comments

    JsonObject commentView(JsonObject c, JsonObject u) {
        JsonObject v = c.deepCopy();
        JsonObject p = find("products", "productId", s(c, "productId"));
        if (p != null) {
            v.addProperty("productName", s(p, "productName"));
            v.addProperty("productCover", base + "img/" + s(p, "productId") + ".png");
            v.addProperty("trialPrice", s(p, "trialPrice"));
            v.addProperty("vipTrialPrice", s(p, "userCardPrice"));
        }
        v.addProperty("releaseTime", l(c, "createTime"));
        v.addProperty("hasLike", u != null && find2("commentLikes", u, "shareOrderProductId", s(c, "shareOrderProductId")) != null);
        return v;
    }

    List<JsonObject> comments(Predicate<JsonObject> p, JsonObject u) {
        List<JsonObject> l = where("comments", p);
        l.sort(Comparator.comparingLong((JsonObject c) -> l(c, "createTime")).reversed());
        return l.stream().map(c -> commentView(c, u)).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- addresses

    JsonObject addAddress(JsonObject u, JsonObject body) {
        JsonObject a = new JsonObject();
        merge(a, body);
        a.addProperty("addressId", id("a"));
        a.addProperty("userId", s(u, "userId"));
        boolean first = where("addresses", x -> s(u, "userId").equals(s(x, "userId"))).isEmpty();
        table("addresses").add(a);
        if (first || b(a, "defaultAddress")) {
            setDefault(u, s(a, "addressId"));
        } else {
            a.addProperty("defaultAddress", false);
        }
        return a;
    }

    static void merge(JsonObject to, JsonObject from) {
        for (String k : from.keySet()) {
            if (!k.equals("addressId") && !k.equals("userId") && !from.get(k).isJsonNull()) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    void setDefault(JsonObject u, String addressId) {
        for (JsonObject a : where("addresses", x -> s(u, "userId").equals(s(x, "userId")))) {
            a.addProperty("defaultAddress", s(a, "addressId").equals(addressId));
        }
    }

    List<JsonObject> addresses(JsonObject u) {
        List<JsonObject> l = where("addresses", x -> s(u, "userId").equals(s(x, "userId")));
        l.sort(Comparator.comparing((JsonObject a) -> !b(a, "defaultAddress")));
        return l;
    }

    JsonObject defaultAddress(JsonObject u) {
        List<JsonObject> l = addresses(u);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject address(JsonObject u, String addressId) {
        JsonObject a = find("addresses", "addressId", addressId);
        if (a == null || !s(u, "userId").equals(s(a, "userId"))) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "地址不存在");
        }
        return a;
    }

    // ---------------------------------------------------------------- coupons

    JsonObject giveCoupon(JsonObject u, JsonObject tpl) {
        long now = System.currentTimeMillis();
        JsonObject c = tpl.deepCopy();
        c.addProperty("templateId", s(tpl, "couponId"));
        c.addProperty("couponId", id("uc"));
        c.addProperty("userId", s(u, "userId"));
        c.addProperty("status", COUPON_USE);
        c.addProperty("createTime", now);
        c.addProperty("activateTimeStamp", now);
        c.addProperty("overdueTimeStamp", now + l(tpl, "validHours") * HOUR);
        c.addProperty("ownedCoupon", true);
        c.addProperty("linkUrl", base + "h5/coupon.html");
        table("userCoupons").add(c);
        message(u, MSG_COUPON, "优惠券到账", s(tpl, "couponName") + "已放入您的账户");
        return c;
    }

    static int couponStatus(JsonObject c) {
        int st = (int) d(c, "status");
        return st == COUPON_USE && l(c, "overdueTimeStamp") < System.currentTimeMillis() ? COUPON_EXPIRED : st;
    }

    boolean couponFits(JsonObject c, String productId, int saleType) {
        int type = (int) d(c, "couponType");
        List<String> ids = strings(c, "productIds");
        if (type == 5) {
            return productId == null;
        }
        if (productId == null) {
            return false;
        }
        return ids.isEmpty() ? type == 0 || type == 3 || type == saleType : ids.contains(productId);
    }

    JsonObject couponView(JsonObject c, String productId, int saleType) {
        JsonObject v = c.deepCopy();
        long now = System.currentTimeMillis();
        v.addProperty("status", couponStatus(c));
        v.addProperty("residueHours", Math.max(0, (l(c, "overdueTimeStamp") - now) / HOUR));
        JsonArray valid = new JsonArray();
        valid.add(new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(l(c, "activateTimeStamp")))
                + "-" + new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date(l(c, "overdueTimeStamp"))));
        v.add("couponValidDate", valid);
        boolean fits = couponStatus(c) == COUPON_USE && (productId == null && saleType < 0 || couponFits(c, productId, saleType));
        v.addProperty("useAble", fits);
        v.addProperty("unUsableReason", fits ? "" : "不满足使用条件");
        return v;
    }

    List<JsonObject> userCoupons(JsonObject u) {
        List<JsonObject> l = where("userCoupons", c -> s(u, "userId").equals(s(c, "userId")));
        l.sort(Comparator.comparingInt(ShopStore::couponStatus).thenComparing(c -> -l(c, "createTime")));
        return l;
    }

    List<JsonObject> productCoupons(String productId) {
        return where("coupons", c -> strings(c, "productIds").contains(productId));
    }

    // ---------------------------------------------------------------- member cards

    JsonObject cardView(JsonObject card, JsonObject u, String couponId) {
        JsonObject v = card.deepCopy();
        List<JsonObject> cardCoupons = u == null ? new ArrayList<>() : where("userCoupons",
                c -> s(u, "userId").equals(s(c, "userId")) && couponStatus(c) == COUPON_USE && d(c, "couponType") == 5);
        v.addProperty("couponCounts", cardCoupons.size());
        JsonObject coupon = couponId == null ? (cardCoupons.isEmpty() ? null : cardCoupons.get(0))
                : cardCoupons.stream().filter(c -> couponId.equals(s(c, "couponId"))).findFirst().orElse(null);
        double off = coupon == null ? 0 : d(coupon, "couponMoney");
        v.addProperty("couponId", coupon == null ? null : s(coupon, "couponId"));
        v.addProperty("couponMoney", money(off));
        v.addProperty("orderMoney", money(d(card, "salePrice") - off));
        return v;
    }

    void activateCard(JsonObject u, JsonObject card, int days) {
        JsonObject now = activeCard(u);
        long from = now == null ? System.currentTimeMillis() : l(now, "expireDate");
        JsonObject c = card.deepCopy();
        c.addProperty("expireDate", from + days * DAY);
        c.addProperty("totalDays", (now == null ? 0 : (int) d(now, "totalDays")) + days);
        u.add("card", c);
        message(u, MSG_NOTIFY, "会员开通成功", s(card, "cardName") + "已生效");
    }

    // ---------------------------------------------------------------- orders

    JsonObject trialPackage(JsonObject p, String packageId, int trialDays) {
        List<JsonObject> pkgs = trialPackages(p);
        for (JsonObject t : pkgs) {
            if (t.get("id").getAsString().equals(packageId) || (packageId == null && trialDays > 0 && d(t, "days") == trialDays)) {
                return t;
            }
        }
        if (trialDays > 0) {
            return obj("id", "tpd" + trialDays, "trialName", trialDays + "天体验", "days", trialDays,
                    "price", money(d(p, "trialPrice") * trialDays), "priceTag", trialDays + "天", "defaultPackage", false);
        }
        return pkgs.stream().filter(t -> b(t, "defaultPackage")).findFirst().orElse(pkgs.get(0));
    }

    /** Prices an order for the confirm and place calls; the row carries every order field the app reads. */
    JsonObject newOrder(JsonObject u, JsonObject p, int saleType, JsonObject address, JsonObject pkg, JsonObject coupon,
                        boolean insurance) {
        boolean buy = saleType == BUY || saleType == 3;
        JsonObject card = activeCard(u);
        boolean cardOrder = !buy && card != null && b(p, "canUseUserCard");
        double trial = buy ? 0 : d(pkg, "price");
        double buyMoney = buy ? d(p, "salePrice") : 0;
        double insuranceMoney = insurance && !buy ? 10 : 0;
        double cardOff = cardOrder ? trial : 0;
        double couponOff = coupon == null ? 0 : Math.min(d(coupon, "couponMoney"), trial + buyMoney - cardOff);
        double total = trial + buyMoney + insuranceMoney - cardOff - couponOff;
        long now = System.currentTimeMillis();
        JsonObject brand = brandInfo(s(p, "brandId"));
        JsonObject o = obj("orderId", id("o"), "userId", s(u, "userId"), "productId", s(p, "productId"),
                "productInfo", productView(p, u), "brandInfo", brand, "brandName", s(brand, "brandName"),
                "brandEnglishName", s(brand, "brandEnglishName"), "buyType", buy ? BUY : RENT, "saleType", buy ? BUY : RENT,
                "orderStatus", NOTPAY, "orderMoney", money(total), "trialMoney", money(trial), "buyMoney", money(buyMoney),
                "trialDays", buy ? 0 : (int) d(pkg, "days"), "expressMoney", "0.00", "expressRemissionMoney", "0.00",
                "depositMoney", "0.00", "paidDepositMoney", "0.00", "returnDepositMoney", "0.00",
                "deductionDepositMoney", "0.00", "depositRemissionMoney", s(p, "marketPrice"), "depositMoneyDeduction", "0.00",
                "trialMoneyDeduction", "0.00", "insuranceMoney", money(insuranceMoney), "insuranceRemissionMoney", "0.00",
                "userCardOrder", cardOrder, "userCardMoney", "0.00", "userCardRemissionMoney", money(cardOff),
                "userCardDiscount", money(cardOff), "totalExpensesMoney", money(trial + buyMoney + insuranceMoney),
                "totalExpensesCouponMoney", money(couponOff), "priceSnapshot", buy ? s(p, "salePrice") : s(pkg, "price"),
                "createTime", now, "orderTime", now, "remainingTimeToPay", PAY_WINDOW, "totalValidPaySecond", PAY_WINDOW / 1000,
                "toPay", total > 0, "canRelet", false, "reletOrder", false, "relationBuyOrder", false,
                "expressName", "顺丰速运", "expressArriveDate", now + 2 * DAY, "disableDepositRemissionType", 0,
                "orderOptionErrorCode", 0, "residueDays", card == null ? 0 : (int) d(card, "residueDays"),
                "userCardTrialDays", cardOrder ? (int) d(pkg, "days") : 0);
        o.addProperty("orderCode", "BG" + now + s(o, "orderId"));
        if (!buy) {
            o.add("trialPackage", pkg);
            o.addProperty("trialEndTime", now + (2 + (long) d(pkg, "days")) * DAY);
        }
        // with no address the app reads an empty one (no addressId) and asks for one
        o.add("receivingAddress", address != null ? address.deepCopy() : new JsonObject());
        if (coupon != null) {
            o.add("useCouponInfo", couponView(coupon, s(p, "productId"), saleType));
        }
        if (card != null) {
            o.add("userCardInfo", card);
            o.addProperty("currentChoosedUserCardId", s(card, "cardId"));
        }
        return o;
    }

    /** The order as the list and detail calls answer it, with its clocks brought up to date. */
    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        long now = System.currentTimeMillis();
        v.addProperty("remainingTimeToPay", Math.max(0, l(o, "orderTime") + PAY_WINDOW - now));
        v.addProperty("remainingHour", Math.max(0, (l(o, "trialEndTime") - now) / HOUR));
        v.addProperty("canRelet", d(o, "orderStatus") == TRIALING && d(o, "buyType") == RENT);
        v.addProperty("toPay", d(o, "orderStatus") == NOTPAY);
        v.addProperty("relationOrderCode", s(o, "relationOrderCode"));
        return v;
    }

    JsonObject userOrder(JsonObject u, String orderId) {
        JsonObject o = find("orders", "orderId", orderId);
        if (o == null || !s(u, "userId").equals(s(o, "userId"))) {
            throw new ShopApiServer.ApiError(BAD_REQUEST, "订单不存在");
        }
        return o;
    }

    List<JsonObject> orders(JsonObject u, Predicate<JsonObject> p) {
        List<JsonObject> l = where("orders", o -> s(u, "userId").equals(s(o, "userId")) && !b(o, "reletOrder") && p.test(o));
        l.sort(Comparator.comparingLong((JsonObject o) -> l(o, "orderTime")).reversed());
        return l.stream().map(this::orderView).collect(Collectors.toList());
    }

    /** Marks an order paid: a renewal extends its original order, others wait for delivery. */
    void paid(JsonObject u, JsonObject o) {
        if (b(o, "reletOrder")) {
            o.addProperty("orderStatus", SUCCESS);
            JsonObject orig = find("orders", "orderCode", s(o, "relationOrderCode"));
            if (orig != null) {
                orig.addProperty("trialEndTime", l(orig, "trialEndTime") + (long) d(o, "trialDays") * DAY);
                orig.addProperty("reletOrderId", s(o, "orderId"));
                orig.addProperty("trialDays", (int) (d(orig, "trialDays") + d(o, "trialDays")));
            }
        } else {
            o.addProperty("orderStatus", PAY);
        }
        o.addProperty("toPay", false);
        o.addProperty("payTime", System.currentTimeMillis());
        message(u, MSG_EXPRESS, "订单支付成功", "订单" + s(o, "orderCode") + "已支付，将尽快为您发货");
    }

    /** Undoes an unpaid order: its coupon comes back and its product returns to the shelf. */
    void close(JsonObject o) {
        o.addProperty("orderStatus", CLOSE);
        o.addProperty("toPay", false);
        JsonObject uc = o.getAsJsonObject("useCouponInfo");
        JsonObject c = uc == null ? null : find("userCoupons", "couponId", s(uc, "couponId"));
        if (c != null) {
            c.addProperty("status", COUPON_USE);
        }
        JsonObject p = find("products", "productId", s(o, "productId"));
        if (p != null && !b(o, "reletOrder")) {
            p.addProperty("status", d(o, "buyType") == BUY ? ON_BUY : ON_SHELVES);
        }
    }

    /** The pay information handed to the WeChat SDK stand-in; the order itself stays unpaid. */
    JsonObject weChatPayInfo(String orderId) {
        // partnerId and sign are fixed strings, and the prepay id is made from the order id. In
        // WeChat Pay's app flow, the prepay id comes from WeChat's order call and the sign is
        // computed over the other fields with the merchant key. The SDK would reject these values,
        // and nothing here marks the order paid.
        return obj("partnerId", "stand-in-partner", "prePayId", "wx" + orderId, "pack", "Sign=WXPay",
                "nonceStr", Long.toHexString(random.nextLong() & Long.MAX_VALUE),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in-sign");
    }

    JsonObject aliPayInfo(String orderCode, String money) {
        // app_id and sign are fixed strings. A real Alipay app-pay orderStr carries the merchant's
        // app id and an RSA signature over the parameters, so this string cannot start a real
        // payment.
        return obj("orderStr", "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + orderCode
                + "&total_amount=" + money + "&sign=stand-in");
    }
}
