/*
 * Formats prices as yuan strings for display. Numeric inputs are clamped at zero, rounded and
 * passed to insertComma, which adds grouping separators and the ¥ sign. Some overloads also append
 * a unit such as a per-day suffix. Other methods strip or re-add these decorations, or look up a
 * limit from score ranges.
 */
package com.lorvonix.store.utils;

import com.lorvonix.store.networkapi.response.QuotaRuleResponse;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PriceUtils {

    public static String showPrice(BigDecimal price) {
        String p;
        boolean less = price.doubleValue() < 0;
        if (less) {
            price = new BigDecimal(0);

        }

        // %.0f rounds to a whole number, e.g. 1234.5 becomes 1235, then ¥1,235 after insertComma.
        p = String.format("%.0f", price);
        p = insertComma(p, 2);
        if (p.indexOf("¥") == -1) {
            p = "¥" + p;
        }
        return p;
    }

    public static String showPrice(BigDecimal price, String type) {
        String p;
        boolean less = price.doubleValue() < 0;
        if (less) {
            price = new BigDecimal(0);

        }

        p = String.format("%.0f", price);
        p = insertComma(p, 2);
        if (p.indexOf("¥") == -1) {
            p = "¥" + p;
        }

        return p + "/天";
    }

    public static String showPrice(Double price) {
        String pc;
        if (price == null) {
            price = 0.0;
        }
        if (price < 0) {
            price = (double) 0;

        }
        int pint = price.intValue();
        double one = pint;
        double less = price - one;
        String p;
        // Keeps two decimals only when there is a fractional part; insertComma then drops trailing
        // zeros, so 12.5 gives 12.50 and then ¥12.5.
        if (less > 0) {
            p = String.format(Locale.US, "%.2f", price);
        } else {
            p = String.format("%.0f", price);
        }


        pc = insertComma(p, 2);

        if (pc.indexOf("¥") == -1) {
            pc = "¥" + pc;
        }

        return pc;
    }


    public static String showPrice(Double price, String type) {
        String pc;
        if (price == null) {
            price = 0.0;
        }
        if (price < 0) {
            price = (double) 0;

        }
        int pint = price.intValue();
        double one = pint;
        double less = price - one;
        String p;
        if (less > 0) {
            p = String.format(Locale.US, "%.2f", price);
        } else {
            p = String.format("%.0f", price);
        }


        pc = insertComma(p, 2);

        if (pc.indexOf("¥") == -1) {
            // insertComma has already added the ¥, so this branch is skipped and the unit is
            // appended once by the return; for example, 12.5 with /天 gives ¥12.5/天.
            pc = "¥" + pc + type;
        }

        return pc + type;
    }

    public static String showPrice(int price) {
        // Negative amounts show as ¥0.
        String p = price < 0 ? 0 + "" : price + "";
        p = insertComma(p, 2);
        if (p.indexOf("¥") == -1) {
            p = "¥" + p;
        }
        return p;
    }

    public static String showPrice(String price) {
        if (org.apache.commons.lang.StringUtils.isEmpty(price)) {
            // Empty input shows a no-price-yet text without a ¥ sign; otherwise the ¥ is prefixed
            // and all spaces are removed.
            price = "暂无售价";
        } else {
            if (price.indexOf("¥") == -1) {
                price = "¥" + price;
            }
            if (!org.apache.commons.lang.StringUtils.isEmpty(price)) {
                price = price.trim();
                price = price.replaceAll(" ", "");
            }
        }
        return price;
    }


    public static String showPrice(String price, String type) {
        if (org.apache.commons.lang.StringUtils.isEmpty(price)) {
            price = "暂无售价";
        } else {
            if (price.indexOf("¥") == -1) {
                price = "¥" + price;
            }
            if (!org.apache.commons.lang.StringUtils.isEmpty(price)) {
                price = price.trim();
                price = price.replaceAll(" ", "");
                price = price + type;
            }
        }
        return price;
    }

    public static String changePrice(String price) {
        // Removes the ¥ sign and the /天 suffix, leaving only the number text.
        return   price.replace("¥","").replace("/天","");
    }
    public static String changePriceReturn(String price) {
        return   "¥"+price+"天";
    }

    public static String showPrice(String price, int type) {
        String s;
        if (!org.apache.commons.lang.StringUtils.isEmpty(price)) {
            // Parses after removing ¥, so text with grouping commas or other non-numeric
            // characters throws NumberFormatException; empty input is shown as ¥0.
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
        // Example: s 1234567.5 with len 2 uses the pattern ###,###.## and yields ¥1,234,567.5;
        // null or empty s returns an empty string with no ¥.
        double num = Double.parseDouble(s);
        NumberFormat formater = null;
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
        String limit="";
        // A positive score takes the first rule with min ≤ score < max, or empty text when none
        // matches. A score of zero or below takes the last rule's limit, which throws if the list
        // is empty. Example: score 650 against ranges [0,600) and [600,700) returns the second
        // rule's limit.
        if (score>0){
            for (QuotaRuleResponse quotaRuleResponse:quotaRuleResponses) {
                if (score>=quotaRuleResponse.getMinScope()&&score<quotaRuleResponse.getMaxScope()){
                    limit = quotaRuleResponse.getLimit();
                    return limit;
                }
            }
        }else{
            limit = quotaRuleResponses.get(quotaRuleResponses.size()-1).getLimit();
        }
        return limit;
    }
}
