/*
 * Turns fastjson output into object graphs with no null reference fields: a list or an object is
 * parsed, then each null field is set to a new instance of its declared type.
 * collectAllClassFields first builds, class by class, the cache of instance fields worth walking,
 * following field types breadth-first. doConvertNull2Instance then walks each parsed element,
 * filling nulls and handing non-null values to doConvertNull2InstanceForObject. That method also
 * nulls fields whose numeric value prints as NaN. A per-element identity set stops revisits.
 */
package com.obrodor.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * json转对象后，将对象中为null的非基础类型属性替换为该类型的实例，
 * 并将值为NaN的基础数据类型属性置为null。
 */
public class JsonExcludeNull extends JSONArray {
	/**
	 * Maps each primitive to its wrapper, and BigDecimal to itself; both keys and values count as
	 * basic types for doParse and for the NaN check.
	 */
	private static final Map<Class,Class> PRIVATE_WRAPPER_CLASS_MAP = new HashMap<>();
	/**
	 * Declared field types that are neither filled nor walked; matching is by exact class, so a
	 * field declared as LinkedList or Set is still collected.
	 */
	private static final Set<Class> SPECIAL_NOT_PARSE_CLASS = new HashSet<>();
	/**
	 * Per-class list of fillable instance fields, inherited ones included, written by
	 * collectAllClassFields and read by both walks; a class never reached during collection has no
	 * entry.
	 */
	private static final ConcurrentHashMap<Class,List<Field>> CACHED_CLASS_FIELDS = new ConcurrentHashMap<>();

	static {
		PRIVATE_WRAPPER_CLASS_MAP.put(int.class,Integer.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(short.class,Short.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(byte.class,Byte.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(long.class,Long.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(float.class,Float.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(double.class,Double.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(boolean.class,Boolean.class);
		PRIVATE_WRAPPER_CLASS_MAP.put(BigDecimal.class,BigDecimal.class);
		SPECIAL_NOT_PARSE_CLASS.add(String.class);
		SPECIAL_NOT_PARSE_CLASS.add(BigDecimal.class);
		SPECIAL_NOT_PARSE_CLASS.add(Date.class);
		SPECIAL_NOT_PARSE_CLASS.add(java.sql.Date.class);
		SPECIAL_NOT_PARSE_CLASS.add(ArrayList.class);
		SPECIAL_NOT_PARSE_CLASS.add(List.class);
		SPECIAL_NOT_PARSE_CLASS.add(Map.class);
		SPECIAL_NOT_PARSE_CLASS.add(HashMap.class);
	}

	/**
	 * json数组转对象列表，并且排除掉Field中null值
	 *
	 * @param json  source
	 * @param clazz 对象所处的类
	 */
	public static final <T> List<T> parseArrayExcludeNull(String json,Class<T> clazz) {
		List<T> ret = null;
		try {
			// Resolves through the superclass chain to fastjson's static JSON.parseArray; a parse
			// failure is printed and, like a null or empty result, becomes an empty list.
			ret = parseArray(json,clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>(1);
		}

		if(ret == null || ret.size() <= 0) return new ArrayList<>(1);

		// Fields are collected once per class; later calls reuse the cached list as is.
		List<Field> classFields = CACHED_CLASS_FIELDS.get(clazz);
		if(classFields == null){
			collectAllClassFields(clazz);

			// 赋值该集合中元素list中对象所具备的的所有子所有成员属性
			List<T> finalRet = ret;
			doConvertNull2Instance(finalRet,CACHED_CLASS_FIELDS.get(clazz));

		} else {
			// 赋值该集合中元素list中对象所具备的的所有子所有成员属性
			List<T> finalRet = ret;
			doConvertNull2Instance(finalRet,classFields);
		}

		return ret;
	}

	/**
	 * json转指定类型的对象，并且排除掉该对象中的字段值是空值得情况
	 *
	 * @param json  json字符串
	 * @param clazz 所属的类
	 * @param <T>   泛型类型
	 *
	 * @return 转换后的对象
	 */
	public static final <T> T parseClassExcludeNull(String json,Class<T> clazz) {
		T ret = JSON.parseObject(json,clazz);
		// An empty or "null" json gives no object, and so no fields to fill.
		if(ret == null) return null;

		List<Field> classFields = CACHED_CLASS_FIELDS.get(clazz);
		if(classFields == null){
			collectAllClassFields(clazz);

			// 赋值该集合中元素list中对象所具备的的所有子所有成员属性
			doConvertNull2Instance(Collections.singletonList(ret),CACHED_CLASS_FIELDS.get(clazz));

		} else {
			// 赋值该集合中元素list中对象所具备的的所有子所有成员属性
			doConvertNull2Instance(Collections.singletonList(ret),classFields);
		}

		return ret;
	}


	/**
	 * Each top-level element gets its own walked set, so objects shared between elements are
	 * walked once per element.
	 */
	private static <T> void doConvertNull2Instance(List<T> finalRet,List<Field> classFields) {
		for (T t : finalRet) {
			// 已处理过的对象（按引用），互相引用的对象只处理一次
			Set<Object> walked = Collections.newSetFromMap(new IdentityHashMap<Object,Boolean>());
			walked.add(t);
			for (Field classField : classFields) {
				try {
					Object value = classField.get(t);

					if(value == null){
						// 字段的值为空的话，赋值一个该类型的新实例，各字段互不共用
						Class<?> aClass = classField.getType();
						// An interface, abstract type or type without an accessible no-arg
						// constructor throws one of the caught exceptions, leaving that field
						// null.
						classField.set(t,aClass.newInstance());
					} else { // 否则递归处理该值的成员属性
						doConvertNull2InstanceForObject(value,CACHED_CLASS_FIELDS.get(value.getClass()),walked);
					}
				} catch (InstantiationException | IllegalAccessException ignore) {
				}
			}
		}
	}

	/**
	 * Same as doConvertNull2Instance, but also clears fields holding a NaN number and recurses
	 * into every non-null value not walked yet.
	 */
	private static <T> void doConvertNull2InstanceForObject(Object target,List<Field> classFields,Set<Object> walked) {
		// A value of a class that was never collected (a list, a map, a JSON object) has no fields
		// to fill; one already walked, such as a parent reached again from its child, is not walked
		// again.
		if (classFields == null || !walked.add(target)) return;
		for (Field classField : classFields) {
			try {
				Object value = classField.get(target);

				if(value == null){
					// 字段的值为空的话，赋值一个该类型的新实例，各字段互不共用
					Class<?> aClass = classField.getType();
					classField.set(target,aClass.newInstance());
				} else { // 否则判断是不是值为NaN的基础数据类型
					try{
						// Example: a field declared as Number holding Double.NaN prints "NaN" and
						// its class Double is a map value, so the field is set to null; the value
						// is still passed down, where Double has no cached fields.
						if(value.toString().equalsIgnoreCase("NAN")
								&& (PRIVATE_WRAPPER_CLASS_MAP.containsKey(value.getClass()) || PRIVATE_WRAPPER_CLASS_MAP.containsValue(value.getClass()))){
							classField.set(target,null);
						}
					}catch (Exception e){
						e.printStackTrace();
						classField.set(target,null);
					}

					// 利用反射递归向下赋值值
					doConvertNull2InstanceForObject(value,CACHED_CLASS_FIELDS.get(value.getClass()),walked);
				}
			} catch (InstantiationException | IllegalAccessException ignore) {
			}
		}
	}

	/**
	 * 收集类及其父类中需要处理的属性，并依次收集这些属性类型自身需要处理的属性，结果缓存在CACHED_CLASS_FIELDS中
	 */
	private static <T> void collectAllClassFields(Class<T> clazz) {
		Objects.requireNonNull(clazz);
		// Object has no fields worth collecting, so nothing is cached for it.
		if(clazz == Object.class) return;

		List<Class> allClasses = new ArrayList<>();
		List<Field> currentClassFields = new ArrayList<>();
		// The list is cached before doParse fills it in place.
		CACHED_CLASS_FIELDS.put(clazz,currentClassFields);
		doParse(clazz,currentClassFields,allClasses);

		int idx = 0;
		// allClasses grows while this loop runs and doParse adds each type at most once, so cyclic
		// types end: for A{B b;} and B{A a;}, A yields [B], B adds A, A adds nothing new, and the
		// loop stops at size 2.
		while (idx != allClasses.size()) {
			Class singleClass = allClasses.get(idx);

			List<Field> singleClassField = new ArrayList<>();
			CACHED_CLASS_FIELDS.put(singleClass,singleClassField);
			doParse(singleClass,singleClassField,allClasses);

			idx++;
		}
	}

	/**
	 * 收集类及其所有父类中非静态、非特殊类型、非基础数据类型的属性，并记录这些属性的类型
	 */
	private static <T> void doParse(Class<T> clazz,List<Field> currentClassFields,List<Class> allClasses) {
		Objects.requireNonNull(clazz);
		if(clazz == Object.class) return;

		try {
			Field[] declaredFields = clazz.getDeclaredFields();
			if(declaredFields != null && declaredFields.length > 0){
				for (Field declaredField : declaredFields) {
					Class<?> type = declaredField.getType();
					// Only instance fields are kept; static ones are not part of the object.
					if(Modifier.isStatic(declaredField.getModifiers())) continue;
					if(SPECIAL_NOT_PARSE_CLASS.contains(type)) continue;// 特殊的暂时不做解析
					if(PRIVATE_WRAPPER_CLASS_MAP.containsKey(type)
							|| PRIVATE_WRAPPER_CLASS_MAP.containsValue(type))
						continue; // 基础数据类型同样不做解析

					if(!allClasses.contains(type)) {
						allClasses.add(type);
					}
					// Opened so private fields can be read and set during the walk.
					declaredField.setAccessible(true);
					currentClassFields.add(declaredField);
				}
			}


			// Inherited fields are appended to the same list until Object is reached; a type
			// without a superclass (interface, array, primitive) passes null, and the
			// requireNonNull exception is swallowed here, as is any other failure, dropping that
			// class's remaining fields.
			Class<? super T> superclass = clazz.getSuperclass();
			doParse(superclass,currentClassFields,allClasses);
		} catch (Exception ignore) {
		}
	}
}
