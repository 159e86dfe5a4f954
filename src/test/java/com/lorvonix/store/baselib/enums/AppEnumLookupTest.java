/*
 * Checks that the enum lookups turn server codes or label text into constants, and what each
 * lookup gives for input it does not know. Order status falls back to a constant, reservation
 * orders return null, product status falls back to off-shelf, and the price filter maps null to
 * ALL. Every test only calls static lookups, so no state or call order links them.
 */
package com.lorvonix.store.baselib.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Code-to-constant lookups the screens use to label orders, products, flash sales, columns and filters. */
public class AppEnumLookupTest {

    @Test
    public void orderStatusesLabelEveryCodeTheOrderListsShow() {
        // Codes 0 and 3 give NOTPAY and TRIALING, the same mappings the response tests rely on
        // when they read orderStatus from JSON.
        assertEquals(OrderStatusEnum.NOTPAY, OrderStatusEnum.valueOf(0));
        assertEquals(OrderStatusEnum.TRIALING, OrderStatusEnum.valueOf(3));
        assertEquals("已完成", OrderStatusEnum.valueOf(5).getDesc());
        // The adapters read getDesc() of whatever comes back, so unknown codes must not give null.
        assertEquals(OrderStatusEnum.CLOSE, OrderStatusEnum.valueOf(42));
        // Reservation orders: known codes map, unknown ones give null (the adapter checks codes first).
        assertEquals(ReservationOrderEnum.Order, ReservationOrderEnum.parse(1));
        assertEquals(ReservationOrderEnum.Success, ReservationOrderEnum.parse(4));
        // Code 9 has no reservation constant, so parse returns null instead of falling back the
        // way OrderStatusEnum.valueOf does.
        assertNull(ReservationOrderEnum.parse(9));
    }

    @Test
    public void productStatusDecidesRentableAndUnknownShowsOffShelf() {
        assertEquals(ShopStateEnum.ON_SHELVES, ShopStateEnum.parse(1));
        assertEquals(ShopStateEnum.ON_RENT, ShopStateEnum.parse(2));
        assertEquals(ShopStateEnum.ON_BUY, ShopStateEnum.parse(4));
        // A negative code and one far past the known codes both land on OFF_SHELVES.
        assertEquals(ShopStateEnum.OFF_SHELVES, ShopStateEnum.parse(-1));
        assertEquals(ShopStateEnum.OFF_SHELVES, ShopStateEnum.parse(99));
    }

    @Test
    public void spikeStateAndKindLabelTheFlashSale() {
        assertEquals(HomeSpikeStateEnum.Start, HomeSpikeStateEnum.parse(0));
        assertEquals(HomeSpikeStateEnum.Processing, HomeSpikeStateEnum.parse(1));
        assertEquals(HomeSpikeStateEnum.End, HomeSpikeStateEnum.parse(2));
        assertEquals("即将结束", HomeSpikeStateEnum.parse(1).name);
        assertEquals(HomeSpikeTypeEnum.Spike, HomeSpikeTypeEnum.getSpikeType(1));
        assertEquals(HomeSpikeTypeEnum.Timelimit, HomeSpikeTypeEnum.getSpikeType(2));
        // Code 0 is neither 1 nor 2, yet it still resolves to a type with a label, so this lookup
        // falls back rather than returning null.
        assertEquals("限时", HomeSpikeTypeEnum.getSpikeType(0).getDesc());
    }

    @Test
    public void homeColumnAndPriceFilterLabelsMapToTheirCodes() {
        assertEquals("生活家", HomeColumnTypeEnum.parse(1).name);
        assertEquals("话题", HomeColumnTypeEnum.parse(2).name);
        // The browse screen looks the filter up by the radio button's text (layout_select_item.xml).
        assertEquals(0, PriceFilterTypeEnum.parse("不限").getValue());
        assertEquals(5, PriceFilterTypeEnum.parse("500元以下").getValue());
        assertEquals(6, PriceFilterTypeEnum.parse("500-1000元").getValue());
        assertEquals(7, PriceFilterTypeEnum.parse("1000元以上").getValue());
        // Null text does not throw; it yields ALL.
        assertEquals(PriceFilterTypeEnum.ALL, PriceFilterTypeEnum.parse(null));
    }
}
