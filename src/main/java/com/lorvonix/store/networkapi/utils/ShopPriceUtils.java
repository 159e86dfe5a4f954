/*
 * Price formatting like PriceUtils, except that insertComma only groups digits and each showPrice
 * adds the ¥ itself. Every numeric value is rounded to a whole number, and getScopeAndLimit uses
 * inclusive ranges with the first rule as fallback.
 */
package com.lorvonix.store.networkapi.utils;

import com.lorvonix.store.networkapi.response.QuotaRuleResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class ShopPriceUtils {

    public static String showPrice(BigDecimal price) {
        String p = String.format("%.0f", price.doubleValue() < 0 ? new BigDecimal(0) : price);
        return "¥" + insertComma(p, 2);
    }

    public static String showPrice(Double price) {
        // Always rounds half-up to a whole number, so 12.5 shows as "¥13"; a null price throws
        // NullPointerException when unboxed.
        String p = String.format("%.0f", price.doubleValue() < 0 ? 0.00 : price);
        return "¥" + insertComma(p, 2);
    }

    public static String showPrice(int price){
        String p = "" + (price < 0 ? 0 : price);
        return "¥" +insertComma(p, 2);
    }

    public static String showPrice(String price){
        // Only trims and prefixes ¥, leaving inner spaces and grouping as given; a null price
        // throws NullPointerException.
        String s = price.trim();
        if (s.indexOf("¥") == -1) {
            s = "¥" + s;
        }
        return s;
    }

    public static String insertComma(String s, int len) {
        if (s == null || s.length() < 1) {
            return "";
        }
        NumberFormat formater = null;
        double num = Double.parseDouble(s);
        if (len == 0) {
            formater = new DecimalFormat("###,###");

        } else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,###.");
            for (int i = 0; i < len; i++) {
                buff.append("#");
            }
            formater = new DecimalFormat(buff.toString());
        }
        String s1 = formater.format(num);
        return s1;
    }

    public static String getScopeAndLimit(List<QuotaRuleResponse> quotaRuleResponses, int score) {
        String limit = "";
        if (score > 0) {
            for (QuotaRuleResponse quotaRuleResponse : quotaRuleResponses) {
                // Max is inclusive here, so a score on a shared boundary matches the earlier rule;
                // zero or negative scores take the first rule.
                if (score >= quotaRuleResponse.getMinScope() && score <= quotaRuleResponse.getMaxScope()) {
                    limit = quotaRuleResponse.getLimit();
                    break;
                }
            }
        } else {
            limit = quotaRuleResponses.get(0).getLimit();
        }
        return limit;
    }
}
