/*
 * Combines objects, maps and lists by round-tripping through fastjson: inputs are serialized to
 * JSON, merged as key/value maps, and the merged map is parsed back into the requested bean class.
 * merge and mergeSimple keep only the first input's keys and take non-null values from the second,
 * while mergeAll and mapMergeAll let the second input add keys and replace values.
 */
package com.obrodor.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * JSON是建立在两种结构上的：
 * （1）“名称/值”对的集合（A collection of name/value pairs）。不同的语言中，它被理解为对象（object），纪录（record），结构（struct），字典（dictionary），哈希表（hash table），有键列表（keyed list），或者关联数组 （associative array）　
 * （2）值的有序列表（An ordered list of values）。在大部分语言中，它被理解为数组（array）。
 * JSON具有以下这些形式：
 * 对象是一个无序的“‘名称/值’对”集合。一个对象以“{”（左括号）开始，“}”（右括号）结束。每个“名称”后跟一个“:”（冒号）；“‘名称/值’ 对”之间使用“,”（逗号）分隔。
 *
 */
public class MergeUtils {

    public static <T> T merge(Object obj1, Object obj2, Class<T> bean) {
        // With fastjson's default settings null fields are left out of the JSON, so they never
        // reach the merge.
        JSONObject json1 = JSON.parseObject(JSON.toJSONString(obj1));
        JSONObject json2 = JSON.parseObject(JSON.toJSONString(obj2));
        return mergeSimple(json1, json2, bean);
    }

    /**
     * 合并所有
     * @param obj1
     * @param obj2
     * @param bean
     * @param <T>
     * @return
     */
    public static <T> T mergeAll(Object obj1, Object obj2, Class<T> bean) {
        JSONObject json1 = JSON.parseObject(JSON.toJSONString(obj1));
        if(obj2 != null){
            JSONObject json2 = JSON.parseObject(JSON.toJSONString(obj2));
            json1.putAll(json2);
        }

        return JSON.parseObject(json1.toJSONString(),bean);
    }
    public static <T> T mapMergeAll(Map<String, Object> map1, Map<String, Object> map2, Class<T> bean) {
        if(map2 != null){
            // map1 is modified in place, and map2 wins on shared keys.
            map1.putAll(map2);
        }

        return JSON.parseObject(JSON.toJSONString(map1),bean);
    }

    public static <T> T mergeSimple(Map<String, Object> json1, Map<String, Object> json2, Class<T> bean) {
        Map merged = new HashMap();
        merged.putAll(json1);

        // Only keys of json1 are visited, so keys found only in json2 are dropped: {a:1,b:2} with
        // {b:3,c:4} gives {a:1,b:3}.
        for (String key : json1.keySet()) {
            Object value = json2.get(key);
            if (value != null) {
                merged.put(key, value);
            }
        }

        return JSON.parseObject(JSON.toJSONString(merged), bean);
    }

    public static <T> List<T> mergeList(List<T> list1,List<T> list2){
        // Builds a new list with list1's elements first, leaving both inputs unchanged.
        List<T> li = new ArrayList<T>(list1.size()+list2.size());

        li.addAll(list1);
        li.addAll(list2);
        return li;
    }
}
