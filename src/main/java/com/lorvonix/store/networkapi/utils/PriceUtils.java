/*
 * Turns prices into ¥-prefixed display text with thousands grouping, and picks a limit from score
 * ranges. The numeric overloads clamp negatives to zero, build a digit string and hand it to
 * insertComma, which re-parses it, groups it and adds the ¥, so each caller's own ¥ check never
 * doubles the sign.
 */
package com.lorvonix.store.networkapi.utils;

import com.lorvonix.store.networkapi.response.QuotaRuleResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class PriceUtils {

    public static String showPrice(BigDecimal price) {
        // %.0f rounds the BigDecimal half-up to a whole number, so 1234.5 becomes "1235" and then
        // "¥1,235"; a null price throws NullPointerException.
        String p = String.format("%.0f", price.doubleValue() < 0 ? new BigDecimal(0) : price);
        p = insertComma(p, 2);
        if (p.indexOf("¥") == -1) {
            p = "¥" + p;
        }
        return p;
    }

    public static String showPrice(Double price) {
        if (price == null) {
            price = 0.0;
        }
        if (price < 0) {
            price = 0.0;
        }
        String p;
        int pint=price.intValue();
        double less=price-pint;
        // Two decimals are printed only when there is a fractional part, but insertComma's
        // optional # digits drop trailing zeros: 12.5 gives "12.50" then "¥12.5", and 1000.0 gives
        // "¥1,000".
        if(less>0){
            p = String.format(Locale.US, "%.2f", price);
        }else{
            p = String.format("%.0f", price);
        }
        String pc=insertComma(p, 2);
        if (pc.indexOf("¥") == -1) {
            pc= "¥" + pc;
        }
        return pc;
    }

    public static String showPrice(int price) {
        String p = "" + (price < 0 ? 0 : price);
        p = insertComma(p, 2);
        if (p.indexOf("¥") == -1) {
            p = "¥" + p;
        }
        return p;
    }

    public static String showPrice(String price) {
        if (StringUtils.isEmpty(price)) {
            price = "暂无售价";
        } else {
            // The ¥ is added before trimming, and inner spaces are removed afterward, so " 12 "
            // ends as "¥12"; no grouping is applied.
            if (price.indexOf("¥") == -1) {
                price = "¥" + price;
            }

            if (!StringUtils.isEmpty(price)) {
                price = price.trim();
                price = price.replaceAll(" ", "");
            }
        }
        return price;
    }

    public static String changePrice(String price) {
        String p = price.replace("¥", "").replace("/天", "");
        return p;
    }

    public static String showPrice(String price, int type) {
        String s;
        if (!StringUtils.isEmpty(price)) {
            // Strips a ¥ and parses the rest, so "¥1234.5" yields "¥1,234.5"; text with commas or
            // other symbols throws NumberFormatException.
            double p = Double.valueOf(price.replace("¥", "").trim());
            s = showPrice(Double.valueOf(p));
        } else {
            s = showPrice("0");
        }
        return s;
    }

    public static String insertComma(String s, int len) {
        if (s == null || s.length() < 1) {
            return "";
        }
        NumberFormat formater = null;
        // The input must be a plain number without ¥ or commas. len sets how many optional
        // decimals are kept, so "1234567.891" with 2 gives "¥1,234,567.89".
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
        String price = formater.format(num);
        if (price.indexOf("¥") == -1) {
            price = "¥" + price;
        }
        return price;
    }

    public static String getScopeAndLimit(List<QuotaRuleResponse> quotaRuleResponses, int score) {
        String limit = "";
        if (score > 0) {
            for (QuotaRuleResponse quotaRuleResponse : quotaRuleResponses) {
                // Ranges are half-open: a score equal to a rule's max falls to the next rule, and
                // a score matching no rule returns an empty string.
                if (score >= quotaRuleResponse.getMinScope() && score < quotaRuleResponse.getMaxScope()) {
                    limit = quotaRuleResponse.getLimit();
                    break;
                }
            }
        } else {
            // Scores of zero or below take the last rule; an empty list throws
            // IndexOutOfBoundsException.
            limit = quotaRuleResponses.get(quotaRuleResponses.size() - 1).getLimit();
        }
        return limit;
    }
}
