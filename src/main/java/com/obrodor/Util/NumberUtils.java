package com.obrodor.Util;

import java.math.BigDecimal;

public class NumberUtils {

    private NumberUtils() {
    }

    /**
     * Large counts in 万 with up to two decimals: 12345 gives "1.23万", 9999 stays "9999".
     */
    public static String amountConversion(int amount) {
        if (Math.abs(amount) < 10000) {
            return String.valueOf(amount);
        }
        return new BigDecimal(amount).divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万";
    }
}
