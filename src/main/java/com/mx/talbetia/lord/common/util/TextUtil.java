package com.mx.talbetia.lord.common.util;

import java.util.Map;

/**
 * 文本显示工具
 * */
public class TextUtil {
	/** Text as it is shown: null becomes empty and surrounding blanks are dropped. */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}

	/** The value under key as text; a missing value gives the empty text. */
	public static String text(Map<String, ?> map, String key) {
		return map.get(key) == null ? "" : map.get(key).toString();
	}
}
