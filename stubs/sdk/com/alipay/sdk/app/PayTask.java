/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask of alipaySdk): the payment
 * service is billing and can't be had. It answers as Alipay does when the user cancels the
 * payment (resultStatus 6001, unpaid), unless a test's own call to answerPaidOnce() makes the
 * next payment answer paid (9000, with success="true" in its result).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	private static volatile boolean paidOnce;

	public PayTask(Activity activity) {
	}

	/** For tests: the next payment answers paid. */
	public static void answerPaidOnce() {
		paidOnce = true;
	}

	/** Pays the signed order (payInfo); blocks, so it runs off the main thread. */
	public String pay(String payInfo, boolean isShowPayLoading) {
		if (!paidOnce) {
			return "resultStatus={6001};memo={The payment was cancelled.};result={}";
		}
		paidOnce = false;
		int at = payInfo.indexOf("&sign=");
		String order = at < 0 ? payInfo : payInfo.substring(0, at);
		String sign = at < 0 ? "" : payInfo.substring(at, payInfo.indexOf("&sign_type=") < at ? payInfo.length() : payInfo.indexOf("&sign_type="));
		return "resultStatus={9000};memo={};result={" + order + "&success=\"true\"&sign_type=\"RSA\"" + sign + "}";
	}
}
