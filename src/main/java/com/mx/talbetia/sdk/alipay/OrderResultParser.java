package com.mx.talbetia.sdk.alipay;

/**
 * 支付宝支付结果解析：resultStatus={...};memo={...};result={...}
 * */
public class OrderResultParser {
	private final String status;
	private final String memo;
	private final String result;

	public OrderResultParser(String rawResult) {
		status = value(rawResult, "resultStatus", false);
		memo = value(rawResult, "memo", false);
		result = value(rawResult, "result", true);
	}

	/** The text inside key={...}; the result runs to the last closing brace, as it may hold braces itself. */
	private static String value(String raw, String key, boolean toLast) {
		if (raw == null) {
			return "";
		}
		int start = raw.indexOf(key + "={");
		if (start < 0) {
			return "";
		}
		start += key.length() + 2;
		int end = toLast ? raw.lastIndexOf("}") : raw.indexOf("}", start);
		return end < start ? "" : raw.substring(start, end);
	}

	/** The payment's status code, e.g. 9000 paid, 6001 cancelled by the user. */
	public String getStatus() {
		return status;
	}

	public String getMessage() {
		return memo;
	}

	public String getMemo() {
		return memo;
	}

	/** The paid order's text (with success="true" when paid); empty when not paid. */
	public String getResult() {
		return result;
	}
}
