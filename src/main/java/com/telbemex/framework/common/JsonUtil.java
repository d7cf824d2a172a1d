/*
 * Thin wrappers over fastjson that parse one JSON object, or one JSON array, into the given class.
 */
package com.telbemex.framework.common;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JsonUtil {

	public static <T> T JsonString2object(String json, Class<T> clazz) {
		return JSON.parseObject(json, clazz);
	}

	public static <T> List<T> string2List(String json, Class<T> clazz) {
		return JSON.parseArray(json, clazz);
	}
}
