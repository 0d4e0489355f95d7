package com.mx.talbetia.lord.common.util;

/**
 * 文本显示工具
 * */
public class TextUtil {
	/** Text as it is shown: null becomes empty and surrounding blanks are dropped. */
	public static String format(String text) {
		return text == null ? "" : text.trim();
	}
}
