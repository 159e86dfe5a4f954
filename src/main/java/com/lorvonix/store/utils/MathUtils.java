/*
 * Divides one integer by another and rounds the quotient to a fixed number of decimals, returned
 * as a BigDecimal.
 */
package com.lorvonix.store.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {
    /**
     * Returns height divided by width to two decimals; for example, width 3 and height 2 gives
     * 0.666…, formatted as 0.67.
     */
    public static BigDecimal showNum(int width, int height) {
        BigDecimal numBigDecimal = new BigDecimal(height);
        return ConvertNumber(numBigDecimal, width, 2);
    }
    /**
     * 格式化
     *
     * @param bigDecimal
     * @param divnum
     * @param SaveDec
     */
    public static BigDecimal ConvertNumber(BigDecimal bigDecimal,
                                           int divnum, int SaveDec) {
        double value = bigDecimal.doubleValue();
        value /= divnum;
        String numString = "0.";
        for (int i = 0; i < SaveDec; i++) {
            numString += "0";
        }
        // Locale.US keeps the decimal separator a dot so the BigDecimal constructor can parse the
        // formatted text.
        DecimalFormat df = new DecimalFormat(numString, DecimalFormatSymbols.getInstance(Locale.US));
        return new BigDecimal(df.format(value).toString());
    }
}
