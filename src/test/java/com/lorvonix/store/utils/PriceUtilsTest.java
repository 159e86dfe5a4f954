/*
 * Pins the output of PriceUtils.showPrice and changePrice, plus one MathUtils.showNum result,
 * under a known default locale. Before each test the JVM default is set to China, and after it the
 * saved default is put back, because the output depends on the locale and the default is shared
 * with every other test in the run.
 */
package com.lorvonix.store.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Locale;

/** Prices as the lists, details and order screens show them. */
public class PriceUtilsTest {

    private Locale saved;

    @Before
    public void chinaLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void restoreLocale() {
        // @After runs even when a test fails, so the Germany switch below never leaks into other
        // tests.
        Locale.setDefault(saved);
    }

    @Test
    public void amountsGetYuanSignThousandsGroupsAndCentsOnlyWhenThere() {
        // Whole amounts show no decimals, 12.5 keeps one digit and 1234.56 keeps two: cents appear
        // only when they are non-zero.
        assertEquals("¥12,345", PriceUtils.showPrice(12345.0));
        assertEquals("¥12.5", PriceUtils.showPrice(12.5));
        assertEquals("¥1,234.56", PriceUtils.showPrice(1234.56));
        assertEquals("¥0.5", PriceUtils.showPrice(0.5));
        // Null and negative amounts both clamp to ¥0, in the Double and BigDecimal forms alike.
        assertEquals("¥0", PriceUtils.showPrice((Double) null));
        assertEquals("¥0", PriceUtils.showPrice(-3.0));
        assertEquals("¥1,234", PriceUtils.showPrice(1234));
        // The BigDecimal form rounds to whole yuan, 12345.6 to ¥12,346, while the Double form
        // keeps cents.
        assertEquals("¥12,346", PriceUtils.showPrice(new BigDecimal("12345.6")));
        assertEquals("¥0", PriceUtils.showPrice(new BigDecimal("-1")));
    }

    @Test
    public void centsAndPosterScalesWorkWhereTheDecimalSeparatorIsAComma() {
        Locale.setDefault(Locale.GERMANY);
        // Under Germany the decimal mark is a comma, so 12.5 shows as ¥12,5.
        assertEquals("¥12,5", PriceUtils.showPrice(12.5));
        // 300 / 200 gives 1.50 with scale 2; BigDecimal.equals also compares scale, so 1.5 would
        // fail.
        assertEquals(new BigDecimal("1.50"), MathUtils.showNum(200, 300));
    }

    @Test
    public void dailyPricesCarryTheUnitOnce() {
        assertEquals("¥99/天", PriceUtils.showPrice(99.0, "/天"));
        assertEquals("¥1,280.5/天", PriceUtils.showPrice(1280.5, "/天"));
        // Text prices are trimmed and lose a leading ¥ before formatting, so the sign is never
        // doubled.
        assertEquals("¥99/天", PriceUtils.showPrice("99", "/天"));
        assertEquals("¥99/天", PriceUtils.showPrice("¥ 99 ", "/天"));
        // Empty or null text shows the no-price label rather than ¥0.
        assertEquals("暂无售价", PriceUtils.showPrice("", "/天"));
        assertEquals("暂无售价", PriceUtils.showPrice((String) null));
        // The price views put the sign and unit back themselves, so changePrice strips both.
        assertEquals("99", PriceUtils.changePrice("¥99/天"));
        // The round trip keeps the thousands comma: only the sign and the unit are stripped.
        assertEquals("1,280.5", PriceUtils.changePrice(PriceUtils.showPrice(1280.5, "/天")));
    }

    @Test
    public void textPricesFromTheServerAreReformatted() {
        assertEquals("¥1,234.5", PriceUtils.showPrice("¥1234.5", 0));
        assertEquals("¥3,000", PriceUtils.showPrice(" 3000 ", 0));
        // With an int second argument, empty text gives ¥0, unlike the unit form above.
        assertEquals("¥0", PriceUtils.showPrice("", 0));
    }
}
