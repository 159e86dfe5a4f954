/*
 * Feeds a mixed list of brands to BrandCandidateSorter.getBrandList and checks the flattened rows
 * it returns: a header row of type 0 for each letter, followed by brand rows that carry the same
 * letter and their brand. rows renders the result as one string, so a single assertEquals covers
 * order, headers and grouping.
 */
package com.lorvonix.store.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The brand screens' A to Z sections (BrandListActivity, BagSelectBrandFragment). Robolectric for android.util.Log. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandCandidateSorterTest {

    /**
     * Either name may be null or empty, to exercise the sorter's fallbacks.
     */
    private static BrandListResponse brand(String english, String chinese) {
        BrandListResponse b = new BrandListResponse();
        b.setBrandEnglishName(english);
        b.setBrandName(chinese);
        return b;
    }

    /**
     * Type 0 rows print as [letter]; every other row prints letter:Chinese name, so such rows must
     * hold a brand.
     */
    private static String rows(List<BrandListResponseDto> dtos) {
        return dtos.stream().map(d -> d.getType() == 0 ? "[" + d.getName() + "]"
                : d.getName() + ":" + d.getBrandListResponse().getBrandName()).collect(Collectors.joining(" "));
    }

    @Test
    public void brandsGroupUnderTheirFirstLetterWithOneHeaderEach() {
        BrandListResponse gucci = brand("gucci", "古驰");
        List<BrandListResponse> brands = new ArrayList<>(Arrays.asList(
                brand("Coach", "蔻驰"), gucci, brand(null, "香奈儿"), brand("", "普拉达"),
                brand("Chloe", "蔻依"), null, brand("3.1 Phillip Lim", "菲利林"), brand(null, null)));
        // The same list goes to the constructor and to getBrandList. Traced: Coach and Chloe give
        // C in list order; gucci gives G from a lowercase g; the empty English name falls back to
        // 普拉达's pinyin, P; the null one falls back to 香奈儿's, X; the null entry, the digit-first
        // name and the all-null brand give no row.
        List<BrandListResponseDto> dtos = new BrandCandidateSorter(brands).getBrandList(brands);
        // English names decide the letter in any case; without one the pinyin initial does; names
        // that start with no letter are left out; sections run A to Z, brands keep their order.
        assertEquals("[C] C:蔻驰 C:蔻依 [G] G:古驰 [P] P:普拉达 [X] X:香奈儿", rows(dtos));
        // Index 4 is the gucci row, after [C], C:蔻驰, C:蔻依 and [G]; assertSame shows the row holds
        // the caller's own object.
        assertSame(gucci, dtos.get(4).getBrandListResponse());
        // An empty list gives no rows at all, not even headers.
        assertEquals(0, new BrandCandidateSorter(new ArrayList<BrandListResponse>())
                .getBrandList(new ArrayList<BrandListResponse>()).size());
    }
}
