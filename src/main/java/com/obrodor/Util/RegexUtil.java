package com.obrodor.Util;

import com.blankj.utilcode.util.RegexUtils;

/**
 * The login screens' phone check, the same rule as RegexUtils.isMobileExact.
 */
public class RegexUtil {

    private RegexUtil() {
    }

    public static boolean isMobileNumber(String mobile) {
        return RegexUtils.isMobileExact(mobile);
    }
}
