/*
 * Static helpers that treat null and zero alike as having no value. It also turns a null map into
 * an empty one and combines an optional single object with a list.
 */
package com.obrodor.Util;

import com.blankj.utilcode.util.CollectionUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CheckUtils {
    /**
     * 判断一个string是否有值,   NULL  is return false
     */
    public static boolean checkStrHasVal(String str) {
        // Only the exact string "0" counts as zero, so "00" or "0.0" counts as having a value.
        return !StringUtils.isEmpty(str) && !"0".equals(str);
    }

    /**
     * 判断一个Long是否有值
     */
    public static boolean checkLongHasVal(Long l) {
        // The null check runs first, so a null Long is never unboxed; 0L gives false.
        return l != null && l != 0;
    }

    /**
     * 判断一个Integer是否有值
     */
    public static boolean checkIntegerHasVal(Integer i) {
        return i != null && i != 0;
    }

    /**
     * 判断一个BigDecimal是否有值
     */
    public static boolean checkBigDecimalHasVal(BigDecimal b) {
        // compareTo ignores scale, so 0.00 counts as no value, which equals would not.
        return b != null && BigDecimal.ZERO.compareTo(b) != 0;
    }

    /**
     * 判断Map是否为null，是就返回一个空的HashMap
     */
    public static <K, V> Map<K, V> checkNullCreate(Map<K, V> map) {
        // A null map is not replaced in the caller; a new empty map is returned each time.
        return map == null ? new HashMap<K, V>(1) : map;
    }

    /**
     * 合并两个对象 生成list
     */
    public static <T> List<T> departmentList(T object, List<T> objectList) {
        //没有主要对象 返回默认list
        if (object == null) {
            // The list is returned as it is, so this can return null when both arguments are null.
            return objectList;
        }
        //没有 对象list  返回对象的集合
        if (CollectionUtils.isEmpty(objectList)) {
            // Arrays.asList gives a fixed-size list, so adding to the result throws.
            return Arrays.asList(object);
        }
        //有两个对象合并
        return MergeUtils.mergeList(Arrays.asList(object), objectList);
    }

}
