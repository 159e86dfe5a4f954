/*
 * Reads nested product and order replies with Gson and checks the values the screens use. Prices
 * sent as text come out as numbers, and nested objects and lists inside lists are filled in. The
 * result helper wraps the given JSON as the result of a successful reply, parses it with the given
 * type and returns the inner value. Each test therefore passes a TypeToken for Result of the class
 * it expects.
 */
package com.lorvonix.store.networkapi.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonix.store.baselib.enums.OrderStatusEnum;
import com.lorvonix.store.baselib.enums.ShopStateEnum;
import com.lorvonix.store.networkapi.Result;

import org.junit.Test;

import java.lang.reflect.Type;
import java.util.List;

/** Nested replies read by Gson as the API sends them: money as text, lists inside lists, inherited fields. */
public class ResponseJsonTest {

    private final Gson gson = new Gson();

    private <T> T result(String json, Type type) {
        // The type must describe Result of T, not T, because the JSON is wrapped before parsing.
        Result<T> r = gson.fromJson("{\"success\":true,\"result\":" + json + "}", type);
        // Checking success here makes a test fail early if the wrapper itself was not read.
        assertTrue(r.isSuccess());
        return r.getResult();
    }

    @Test
    public void productDetailKeepsInheritedFieldsAndEveryNestedList() {
        ProductDetailResponse d = result("{\"productId\":\"p1\",\"productName\":\"Boy Bag\",\"status\":2,"
                + "\"trialPrice\":\"99.00\",\"salePrice\":\"23800.00\",\"minTrialDays\":3,\"maxTrialDays\":30,"
                + "\"brandInfo\":{\"brandId\":\"b1\",\"brandName\":\"香奈儿\",\"brandEnglishName\":\"CHANEL\"},"
                + "\"productPics\":[\"http://h/img/p1-0.png\",\"http://h/img/p1-1.png\"],"
                + "\"productParams\":[{\"paramKey\":\"尺寸\",\"paramValue\":\"25cm\"}],"
                + "\"trialPriceInfos\":[{\"id\":\"t7\",\"trialName\":\"7天\",\"days\":7,\"price\":\"99.00\"},"
                + "{\"id\":\"t15\",\"days\":15,\"price\":\"178.20\",\"defaultPackage\":true}],"
                + "\"currentFieldInfo\":{\"fieldId\":\"f1\",\"beginTime\":1700000000000,\"endTime\":1700003600000,"
                + "\"previewProducts\":[{\"productId\":\"p2\",\"status\":1}]},"
                + "\"recommendProducts\":[{\"productId\":\"p3\",\"status\":1,\"brandInfo\":{\"brandEnglishName\":\"DIOR\"}}]}",
                new TypeToken<Result<ProductDetailResponse>>() {}.getType());
        // Status 2 maps to ON_RENT, the same mapping AppEnumLookupTest checks.
        assertEquals(ShopStateEnum.ON_RENT, ShopStateEnum.parse(d.getStatus()));
        assertEquals("CHANEL", d.getBrandInfo().getBrandEnglishName());
        assertEquals(30, d.getMaxTrialDays());
        assertEquals("http://h/img/p1-1.png", d.getProductPics().get(1));
        assertEquals("25cm", d.getProductParams().get(0).getParamValue());
        assertEquals(15, d.getTrialPriceInfos().get(1).getDays());
        // The price arrives as the text "178.20" and is read back as the number 178.2, compared
        // within 0.001.
        assertEquals(178.2, d.getTrialPriceInfos().get(1).getPrice(), 0.001);
        // Only the second package sends defaultPackage, so this reads its true value.
        assertTrue(d.getTrialPriceInfos().get(1).getDefaultPackage());
        // 1700003600000 minus 1700000000000 is 3600000 ms, one hour, so both times are read as
        // whole longs.
        assertEquals(3600000L, d.getCurrentFieldInfo().getEndTime() - d.getCurrentFieldInfo().getBeginTime());
        assertEquals("p2", d.getCurrentFieldInfo().getPreviewProducts().get(0).getProductId());
        assertEquals("DIOR", d.getRecommendProducts().get(0).getBrandInfo().getBrandEnglishName());
    }

    @Test
    public void orderRowsCarryStatusMoneyProductAndAddress() {
        // The second order sends only a few fields, so reading has to cope with the rest being
        // absent.
        List<OrderDetailResponse> orders = result("[{\"orderId\":\"o1\",\"orderCode\":\"BG1o1\",\"orderStatus\":3,"
                + "\"buyType\":1,\"orderMoney\":\"1280.50\",\"trialMoney\":\"99.00\",\"trialDays\":7,"
                + "\"trialEndTime\":1700000000000,\"remainingHour\":30,\"canRelet\":true,"
                + "\"productInfo\":{\"productId\":\"p1\",\"productCover\":\"http://h/c.png\",\"saleType\":1},"
                + "\"receivingAddress\":{\"contactName\":\"Ann\",\"contactPhone\":\"13812345678\","
                + "\"province\":\"上海市\",\"city\":\"上海市\",\"area\":\"徐汇区\",\"addressDetail\":\"1号\"},"
                + "\"trialPackage\":{\"days\":7,\"price\":\"99.00\"}},"
                + "{\"orderId\":\"o2\",\"orderStatus\":0,\"orderMoney\":\"0.00\",\"productInfo\":{\"productId\":\"p2\"}}]",
                new TypeToken<Result<List<OrderDetailResponse>>>() {}.getType());
        OrderDetailResponse o = orders.get(0);
        assertEquals(OrderStatusEnum.TRIALING, OrderStatusEnum.valueOf(o.getOrderStatus()));
        // The text "1280.50" is read back as the number 1280.5.
        assertEquals(1280.5, o.getOrderMoney(), 0.001);
        assertEquals(30L, o.getRemainingHour());
        assertTrue(o.getCanRelet());
        assertEquals("http://h/c.png", o.getProductInfo().getProductCover());
        // The detail screen reads the address under another name than the one sent.
        assertEquals("徐汇区", o.getAddressBaseInfo().getArea());
        assertEquals(7, o.getTrialPackage().getDays());
        // Status 0 gives NOTPAY, so even the sparse second row yields a usable status.
        assertEquals(OrderStatusEnum.NOTPAY, OrderStatusEnum.valueOf(orders.get(1).getOrderStatus()));
    }
}
