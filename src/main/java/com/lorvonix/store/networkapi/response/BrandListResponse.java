/*
 * Holds a brand entry with an English name, a local name and an id. It also provides two shared
 * comparators for sorting lists of entries with List.sort or Collections.sort. nameEnglish orders
 * by the English name using an English-locale Collator, and nameChina orders by the local name
 * using a China-locale Collator. The entries themselves have only getters and setters.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * @描述 品牌列表
 */
public class BrandListResponse implements Serializable {

    // 按照word字母序排序
    public static Comparator<BrandListResponse> nameEnglish = new Comparator<BrandListResponse>() {
        // Created once when the static comparator is initialized, then reused by every compare
        // call.
        Collator cmp = Collator.getInstance(Locale.ENGLISH);

        @Override
        public int compare(BrandListResponse t1, BrandListResponse t2) {
            // Builds a CollationKey for each name and then compares the keys' source strings with
            // the same collator, so the result equals cmp.compare on the two names directly. The
            // key is built but not compared itself. A null name makes getCollationKey return null,
            // so getSourceString throws NullPointerException.
            CollationKey c1 = cmp.getCollationKey(t1.getBrandEnglishName());
            CollationKey c2 = cmp.getCollationKey(t2.getBrandEnglishName());
            return cmp.compare(c1.getSourceString(), c2.getSourceString());
        }
    };

    // 按照拼音序排序
    public static Comparator<BrandListResponse> nameChina = new Comparator<BrandListResponse>() {
        Collator cmp = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(BrandListResponse t1, BrandListResponse t2) {
            // Same steps as the English comparator, but it reads getBrandName and uses the
            // China-locale collator, so entries with a null brandName also throw here.
            CollationKey c1 = cmp.getCollationKey(t1.getBrandName());
            CollationKey c2 = cmp.getCollationKey(t2.getBrandName());
            return cmp.compare(c1.getSourceString(), c2.getSourceString());
        }
    };

    private String brandEnglishName;

    private String brandName;

    private String brandId;

    public String getBrandEnglishName() {
        return brandEnglishName;
    }

    public void setBrandEnglishName(String brandEnglishName) {
        this.brandEnglishName = brandEnglishName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }
}
