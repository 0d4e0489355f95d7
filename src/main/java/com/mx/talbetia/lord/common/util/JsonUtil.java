package com.mx.talbetia.lord.common.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * JSON转换工具
 * */
public class JsonUtil {
	private static final Gson gson = new Gson();

	public static String toJson(Object value) {
		return gson.toJson(value);
	}

	/** Reads JSON into the type the token names; null for empty or unreadable text. */
	public static <T> T fromJson(String json, TypeToken<T> type) {
		if (json == null || json.length() == 0) {
			return null;
		}
		try {
			return gson.fromJson(json, type.getType());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
