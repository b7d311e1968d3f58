/*
 * Reads values out of JSON text or objects with fastjson and Jayway JsonPath, and formats them
 * with StringUtils fallbacks for missing values. Paths come in two forms: getDataFromJson splits
 * dotted keys and walks nested objects, while get and getJsonPathJson evaluate JsonPath
 * expressions. Any object passed to get is first serialized to JSON. Lookup failures are caught
 * and yield "".
 */
package com.obrodor.Util;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jayway.jsonpath.JsonPath;

import java.util.Map;

import net.minidev.json.JSONArray;

/**
 * Json工具类
 */

public class JsonUtils {

	public static Map<String, Object> json2Map(String str) {
		return JSON.parseObject(str, Map.class);
	}


	public static String obj2JsonString(Object obj) {
		return JSONObject.toJSON(obj).toString();
	}


	/**
	 * Example: "a.b/c~d" gives value(a.b) + "/" + value(c) + "\n" + value(d); "~" separates lines
	 * and "/" separates values on a line.
	 */
	public static String getDataFromCharactor(String charactor, String a_b_c) {
		String[] a_b_c_array = a_b_c.split("~");


		String result = "";
		for (int j = 0; j < a_b_c_array.length; j++) {
			if (j > 0) {
				result = result + "\n";
			}
			String[] a_b_array = a_b_c_array[j].split("/");

			for (int i = 0; i < a_b_array.length; i++) {
				if (i > 0)
					result = result + "/";

				result = result + JsonUtils.getDataFromJson(charactor, a_b_array[i]);

			}
		}
		return result;
	}


	/**
	 * @param json    字符串
	 * @param targets 提取key的内容用.分割
	 *
	 * @return
	 */
	public static String getDataFromJson(String json, String targets) {
		if (StringUtils.isEmpty(json)) {
			return "";
		}
		if (StringUtils.isEmpty(targets)) {
			return "";
		}

		String str = "";
		String[] a = targets.split("\\.");


		try {
			JSONObject jsonObject = JSON.parseObject(json);


			// Every key but the last picks a nested object; "user.name" on {"user":{"name":"x"}}
			// returns "x". A missing or non-object step gives null, and the resulting exception is
			// caught, returning "".
			if (a.length == 1) {
				str = jsonObject.getString(a[0]);
			} else {
				for (int i = 0; i < a.length; i++) {
					if (i == a.length - 1) {
						str = jsonObject.getString(a[i]);
					} else {
						jsonObject = jsonObject.getJSONObject(a[i]);
					}
				}
			}

			return StringUtils.null2Empty(str);

		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 按路径取出对象（或json字符串）中的内容
	 */
	public static String get(Object a, String fp) {
		if (a instanceof String) {
			return getJsonPathJson((String) a, fp);
		}
		// A non-String value is serialized first so that JsonPath can read it.
		return getJsonPathJson(JSONObject.toJSONString(a), fp);

	}

	/**
	 * 按路径取出对象中的内容，格式为 值(第二个路径的值)
	 */
	public static String get(Object a, String fp, String fp_cn) {
		if (a instanceof String) {
			// Result has the form "value(label)", for example "3(Pieces)".
			return getJsonPathJson((String) a, fp) + "(" + getJsonPathJson((String) a, fp_cn) + ")";
		}
		return getJsonPathJson(JSONObject.toJSONString(a), fp) + "(" + getJsonPathJson(JSONObject.toJSONString(a), fp_cn) + ")";
	}

	public static String null2无(Object a, String fp) {
		return StringUtils.null2无(get(a, fp));
	}


	public static String null2MyText(Object a, String text, String fp) {
		return StringUtils.null2MyText(get(a, fp), text);
	}

	public static String null2MyText(Object a, String fp) {
		return StringUtils.null2MyText(get(a, fp), "/");
	}

	public static String null2无(Object a, String... fp) {
		StringBuilder builder = new StringBuilder();

		// Each path's value goes through null2无, and values are joined with "-".
		for (int i = 0; i < fp.length; i++) {
			if (i == fp.length - 1) {
				builder.append(null2无(a, fp[i]));
			} else {
				builder.append(null2无(a, fp[i]));
				builder.append("-");
			}

		}
		return builder.toString();
	}

	public static String null2Zero(Object a, String fp, int place) {
		return StringUtils.null2Zero(get(a, fp), place);
	}

	public static String null2Zero(Object a, String fp) {
		return StringUtils.null2Zero(get(a, fp));
	}

	public static String null2Empty(Object a, String fp) {
		return StringUtils.null2Empty(get(a, fp));
	}

	public static String null2Zero(String s, Object a, String fp) {
		return s + StringUtils.null2Zero(get(a, fp));
	}

	public static String null2Zero(String s, Object a, String fp, int place) {
		return s + StringUtils.null2Zero(get(a, fp), place);
	}


	/**
	 * 用JsonPath取出json中的内容；路径含[0]时以逗号连接所有结果，否则取第一个结果
	 */
	public static String getJsonPathJson(String json, String fp_p) {
		try {
			SystemClock.elapsedRealtime();

			if (StringUtils.isEmpty(json)) return "";

			if (StringUtils.isEmpty(fp_p)) return "";
			// A "$" path is read directly and cast to String; a result that is not a String fails
			// the cast and the catch returns "".
			if (fp_p.contains("$")) {
				Object o = JsonPath.parse(json).read(fp_p);
				return (String) o;
			}
			String[] fps = fp_p.split("\\.");

			// With "[0]", only the last dotted segment is read, prefixed with "."; for
			// "list[0].name" that is ".name", and the non-null results are joined by commas.
			if (fp_p.contains("[0]")) {
				if (fps.length == 0) return "";
				String fp = "." + fps[fps.length - 1];

				JSONArray read = JsonPath.parse(json)
						.read(fp);
				StringBuilder stringBuilder = new StringBuilder();
				for (Object o : read) {
					if (o != null) {
						if (stringBuilder.length() == 0) {
							stringBuilder.append(o.toString());
						} else {
							stringBuilder.append(",")
									.append(o.toString());
						}

					}
				}
				return stringBuilder.toString();
			}
			String fp = "." + fp_p;
			JSONArray read = JsonPath.parse(json)
					.read(fp);

			// Without "[0]", only the first match is returned.
			if (read == null || read.size() == 0) return "";
			return read.get(0).toString();

		} catch (Exception e) {
			// Logs the input and path before giving "".
			ToastUtil.print("json:" + json);
			ToastUtil.print("fd:" + fp_p);
			return "";
		}
	}


	/**
	 * Returns replac when the looked-up value is empty.
	 */
	public static String getDataFromJson(String json, String targets, String replac) {
		String str = getDataFromJson(json, targets);
		if (StringUtils.isEmpty(str)) {
			return replac;
		}
		return str;
	}


	public static <T> T mergeAll(Object source, Object target, Class<T> clz) {
		// Both objects pass through JSON so that their properties can be merged as keys; fastjson
		// leaves out null properties by default, so null fields in target do not overwrite source.
		JSONObject s = JSON.parseObject(JSON.toJSONString(source));
		if (target != null) {
			JSONObject t = JSON.parseObject(JSON.toJSONString(target));
			// Keys from target win: source {a:1,b:2} with target {b:3} gives {a:1,b:3}.
			s.putAll(t);
		}
		String jsonString = s.toJSONString();
		return JSON.parseObject(jsonString, clz);
	}


}
