package com.obrodor.Util;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具: 空值判断和显示用的空值替换. Every method takes any value (String, number, Editable)
 * and works on its toString().
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null, "" and blank text are empty.
     */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean hasLength(String str) {
        return str != null && str.length() > 0;
    }

    public static int length(String str) {
        return str == null ? 0 : str.length();
    }

    public static String null2Empty(Object o) {
        return isEmpty(o) ? "" : o.toString();
    }

    /**
     * Keeps null as null; any other value becomes its text.
     */
    public static String null2Null(Object o) {
        return o == null ? null : o.toString();
    }

    public static String null2MyText(Object o, String text) {
        return isEmpty(o) ? text : o.toString();
    }

    public static String null2无(Object o) {
        return null2MyText(o, "无");
    }

    /**
     * The five values joined by "/", each empty one shown as 无.
     */
    public static String null2无(Object s1, Object s2, Object s3, Object s4, Object s5) {
        return null2无(s1) + "/" + null2无(s2) + "/" + null2无(s3) + "/" + null2无(s4) + "/" + null2无(s5);
    }

    public static boolean isNot无(String s) {
        return isNotEmpty(s) && !"无".equals(s);
    }

    public static String null2Zero(Object o) {
        return isEmpty(o) ? "0" : o.toString();
    }

    /**
     * The number rounded to at most {@code scale} decimals (trailing zeros dropped), 0 when empty.
     */
    public static String null2Zero(Object o, int scale) {
        BigDecimal value = toBigDecimal(o);
        if (value == null) {
            return "0";
        }
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String null2Zero(String prefix, String value, String suffix) {
        return prefix + null2Zero(value) + suffix;
    }

    public static BigDecimal null2ZeroBig(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * A change against the day before: positive values get a leading "+".
     */
    public static String null2ZeroSign(Object o) {
        return sign(null2Zero(o));
    }

    public static String null2ZeroSign(Object o, int scale) {
        return sign(null2Zero(o, scale));
    }

    private static String sign(String value) {
        BigDecimal number = toBigDecimal(value);
        if (number != null && number.signum() > 0 && !value.startsWith("+")) {
            return "+" + value;
        }
        return value;
    }

    public static String null2Unit(String value, String unit) {
        return isEmpty(value) ? "" : value + unit;
    }

    /**
     * "名称(补充)", or the name alone when the second part is empty.
     */
    public static String twoString(String first, String second) {
        if (isEmpty(second)) {
            return null2Empty(first);
        }
        return null2Empty(first) + "(" + second + ")";
    }

    public static String subString(Object title, Object value) {
        return null2Empty(title) + null2Empty(value);
    }

    /**
     * The parts joined by "/".
     */
    public static String connect1(String s1, String s2, String s3, String s4) {
        return null2Empty(s1) + "/" + null2Empty(s2) + "/" + null2Empty(s3) + "/" + null2Empty(s4);
    }

    /**
     * Counts above 99 show as "99+".
     */
    public static String getNumMoreCount(Object count) {
        BigDecimal number = toBigDecimal(count);
        if (number == null) {
            return "0";
        }
        return number.compareTo(new BigDecimal(99)) > 0 ? "99+" : number.toPlainString();
    }

    /**
     * A negative number shows as 0.
     */
    public static String getNumThanZero(String count) {
        BigDecimal number = toBigDecimal(count);
        if (number == null || number.signum() < 0) {
            return "0";
        }
        return number.toPlainString();
    }

    public static boolean isZero(Object o) {
        BigDecimal number = toBigDecimal(o);
        return number == null || number.signum() == 0;
    }

    public static boolean isNotZero(String s) {
        return !isZero(s);
    }

    public static Long getLong(String s) {
        BigDecimal number = toBigDecimal(s);
        return number == null ? null : number.longValue();
    }

    /**
     * The digits (and decimal point) said in a sentence, e.g. "计划数量12.5个" gives "12.5".
     */
    public static String getNumbers(String content) {
        if (content == null) {
            return "";
        }
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(content);
        return matcher.find() ? matcher.group() : "";
    }

    public static boolean isURL(String str) {
        return str != null && str.trim().matches("(?i)^(https?|ftp)://\\S+$");
    }

    /**
     * The first {@code length} characters.
     */
    public static String getBeforeString(String str, int length) {
        if (str == null) {
            return "";
        }
        return str.length() > length ? str.substring(0, length) : str;
    }

    public static boolean equals(String str, String... values) {
        for (String value : values) {
            if (value.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A print line uses "<>" between fields, so it is taken out of the value.
     */
    public static String spiltPrint(String str) {
        return null2Empty(str).replace("<>", "");
    }

    /**
     * 半角转全角, so that a TextView wraps mixed text evenly.
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Chinese punctuation to its ASCII form.
     */
    public static String stringFilter(String str) {
        return str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
    }

    /**
     * Limits a decimal input to {@code digits} places; 0 allows whole numbers only.
     */
    public static InputFilter getInputFilter(final int digits) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                if (dot < 0) {
                    return null;
                }
                if (digits == 0 || result.length() - dot - 1 > digits) {
                    return "";
                }
                return null;
            }
        };
    }

    public static InputFilter[] getInputFilters(int digits) {
        return new InputFilter[]{getInputFilter(digits)};
    }

    private static BigDecimal toBigDecimal(Object o) {
        if (isEmpty(o)) {
            return null;
        }
        if (o instanceof BigDecimal) {
            return (BigDecimal) o;
        }
        try {
            return new BigDecimal(o.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
