/*
 * Static helpers for BigDecimal arithmetic and number strings: a Newton square root, null-to-zero
 * conversions, half-up rounding to strings, guarded division and percentages, and a few string
 * checks. Most methods turn null or empty input into zero before working, so callers get a number
 * or string back rather than a null to handle. Rounding is HALF_UP throughout, and the division
 * helpers return a caller-given default when the divisor is zero or null.
 */
package com.obrodor.Util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * 数字计算
 */
public class MathUtils {
    /**
     * 框架的0%表述
     */
    public static final  String hundredZero = "0%";
    public static final  String nan = "NaN";
    public static final BigDecimal two = new BigDecimal(2);
    public static final BigDecimal hundred = new BigDecimal(100);
    /**
     * Scale used by bigDecimalTranslate.
     */
    public static final Integer num=2;

    /**
     * 牛顿迭代实现高精度开根号
     */
    public static BigDecimal sqrt(BigDecimal n){
        BigDecimal divider = BigDecimal.valueOf(2);

        // Starts Newton's iteration x = (x + n/x) / 2 from n itself; for n = 4 the steps run 4,
        // 2.5, 2.05, 2.0006 and close on 2.
        BigDecimal xn = n;//x0

        MathContext mc = new MathContext(100, RoundingMode.HALF_UP);

        // Always runs 100 rounds with no early stop, each divide carried to 100 significant
        // digits, so the cost is fixed whatever n is.
        for (int i = 0; i < 100 ; i++) {
            //xn + (n / xn)
            BigDecimal temp = xn.add(n.divide(xn, mc));

            //xn * 1/2
            xn = temp.divide(divider, mc);
        }
        return xn;
    }

    public static BigDecimal toBigDecimal(Integer intNum){
        // Returns zero instead of null when CheckUtils.checkIntegerHasVal rejects the value.
        return CheckUtils.checkIntegerHasVal(intNum)?new BigDecimal(intNum):BigDecimal.ZERO;
    }

    public static BigDecimal toBigDecimal(Long longNum){
        return CheckUtils.checkLongHasVal(longNum)?new BigDecimal(longNum):BigDecimal.ZERO;
    }

    public static BigDecimal toBigDecimal(String str){
        // A non-empty string that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        return StringUtils.hasLength(str)?new BigDecimal(str):BigDecimal.ZERO;
    }

    public static String toStringAndHalf(BigDecimal num,int halfNum){
        if(num==null) num = BigDecimal.ZERO;
        // Rounds half up to halfNum decimals: 2.345 with 2 gives "2.35", and null gives "0.00".
        return num.setScale(halfNum, RoundingMode.HALF_UP).toString();
    }

    /**
     * 四舍五入保留1位
     * @param num
     * @return
     */
    public static String toStringAnd1Half(BigDecimal num){
        return toStringAndHalf(num,1);
    }

    /**
     * 四舍五入保留0位
     * @param num
     * @return
     */
    public static String toStringAnd0Half(BigDecimal num){
        return toStringAndHalf(num,0);
    }

    /**
     * 四舍五入保留2位
     * @param num
     * @return
     */
    public static String toStringAnd2Half(BigDecimal num){
        return toStringAndHalf(num,2);
    }

    public static String toString(BigDecimal bigDecimal){
        if(bigDecimal==null) bigDecimal = BigDecimal.ZERO;
        return bigDecimal.toString();
    }

    /**
     * 计算百分比
     * @param num 分子
     * @param denom 分母
     * @param defaultStr 分子|分母==0时，返回default
     * @return
     */
    public static String percentage(BigDecimal num, BigDecimal denom, String defaultStr){
        // compareTo ignores scale, so 0.00 also counts as zero; a zero numerator yields defaultStr
        // rather than "0.00%".
        if(BigDecimal.ZERO.compareTo(num)==0
                ||BigDecimal.ZERO.compareTo(denom)==0){
            return defaultStr;
        }

        // Multiplies by 100 before dividing so the two kept decimals are percent decimals: num 1,
        // denom 3 gives 100 / 3 = 33.33, returned as "33.33%".
        return num.multiply(hundred).divide(denom,2,BigDecimal.ROUND_HALF_UP).toString()+"%";
    }

    /**
     * 是否为0或null, 为0或null时为true
     * @return
     */
    public static boolean isZeroOrNull(BigDecimal denominator){
        boolean isZeroOrNull = true;

        if (denominator == null) return isZeroOrNull;

        isZeroOrNull = BigDecimal.ZERO.compareTo(denominator)==0;

        return isZeroOrNull;
    }

    /**
     * 除法，且结果四舍五入
     * @param numerator 分子
     * @param denominator 分母
     * @param defaultData 分母==0时，返回default
     * @param precision 保留小数后精度
     * @return
     */
    public static BigDecimal divideAndHalf(BigDecimal numerator
            , BigDecimal denominator
            , BigDecimal defaultData
            , int precision) {

        // A null or zero divisor returns defaultData as given, without rounding it to precision.
        if (isZeroOrNull(denominator)) {
            return defaultData;
        }
        // A null numerator counts as zero; 10 / 3 with precision 2 gives 3.33.
        return toBigDecimal(numerator)
                .divide(denominator,precision, BigDecimal.ROUND_HALF_UP);
    }
    public static BigDecimal divideAnd2Half(BigDecimal numerator
            , BigDecimal denominator){

        return divideAndHalf(numerator,denominator,2);
    }
    public static BigDecimal divideAndHalf(BigDecimal numerator
            , BigDecimal denominator
            , int precision) {

        return divideAndHalf(numerator,denominator,BigDecimal.ZERO,precision);
    }

    /**
     * 返回精度为scale的str
     * @param str
     * @param scale
     * @return
     */
    public static String fullString(String str,int scale){
        BigDecimal obj;
        if(StringUtils.hasLength(str)){
            obj = MathUtils.toBigDecimal(str);
            // "3.14159" with scale 2 becomes "3.14"; strings that StringUtils.hasLength rejects
            // are returned unchanged.
            obj = obj.setScale(scale, RoundingMode.HALF_UP);
            return obj.toString();
        }
        return str;
    }

    /**
     * 是否为整数
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // Optional sign, then any number of digits, so "-12" and "+7" match while "1.5" does not;
        // because the digit run may be empty, "" and a lone sign also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * num1是否大于num2
     * @return
     */
    public static boolean bigVal(String num1,String num2){
        // Strings that StringUtils.hasLength rejects compare as zero, so bigVal("1", "") is true.
        BigDecimal obj1 = toBigDecimal(num1);
        BigDecimal obj2 = toBigDecimal(num2);

        return obj1.compareTo(obj2)>0;
    }

    /**
     * 是否为纯数字序列
     * @param str
     * @return
     */
    public static boolean isPureDigital(String str){
        // Only ASCII digits pass: "007" is true, "-1" and "1.0" are false, and null or "" are
        // false before the regex runs.
        return (str != null && !"".equals(str) && Pattern.compile("[0-9]*").matcher(str).matches());
    }

    public static BigDecimal bigDecimalTranslate(BigDecimal obj){
        if(obj==null) obj = BigDecimal.ZERO;
        // Null becomes 0.00, and 1.005 becomes 1.01.
        return obj.setScale(MathUtils.num, RoundingMode.HALF_UP);
    }

    public static Long null2Zero(Long orig){
        return orig== null ? 0L : orig;
    }

    public static BigDecimal add(BigDecimal orig,BigDecimal data){
        return toBigDecimal(orig).add(toBigDecimal(data));
    }

    public static BigDecimal toBigDecimal(BigDecimal orig){
        return orig== null ? BigDecimal.ZERO : orig;
    }

    /**
     * 向上取整
     * @param source
     * @param target
     * @return
     */
    public static String ceil(String source, String target) {
        String result = "0";
        if(StringUtils.isEmpty(source))
            source = "0";
        if(StringUtils.isEmpty(target))
            target = "0";
        // Only the exact text "0" short-circuits to "0"; empty inputs were already turned into "0"
        // just above.
        if(target.equals("0"))
            return result;
        try {
            double data1 = Double.valueOf(source);
            double data2 = Double.valueOf(target);
            // Divides as doubles and rounds up: source "7", target "2" gives 3.5, so "4".
            int n = (int)Math.ceil(data1/data2);
            result = n + "";
        }catch (NumberFormatException e) {
            // Unparsable input logs the stack trace and leaves result at "0".
            e.printStackTrace();
        }
        return result;
    }
}
