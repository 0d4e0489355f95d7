package com.mx.talbetia.sdk.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.mx.talbetia.lord.data.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝支付：组装订单信息并签名，在后台线程交给支付宝，结果以 what 1 发给 handler
 * */
public class AlipayOrder {
	/** The merchant's Alipay partner id, seller account and RSA private key (PKCS#8, Base64). */
	public static String PARTNER = "";
	public static String SELLER = "";
	public static String RSA_PRIVATE = "";

	private final Context context;
	private final Handler handler;
	private final String tradeNo;
	private final String subject;
	private final String body;
	private final String amount;

	public AlipayOrder(Context context, Handler handler, String tradeNo, String subject, String body, String amount) {
		this.context = context;
		this.handler = handler;
		this.tradeNo = tradeNo;
		this.subject = subject;
		this.body = body;
		this.amount = amount;
	}

	/** Signs the order and pays it off the main thread; the payment's answer comes to the handler as message 1. */
	public void pay() {
		String orderInfo = getOrderInfo();
		String sign = sign(orderInfo);
		try {
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask((Activity) context).pay(payInfo, true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/** The order as Alipay's mobile payment reads it. */
	String getOrderInfo() {
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + tradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + amount + "\""
				+ "&notify_url=\"" + AppConfig.serverUrl + "alipay/notify\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}

	/** SHA1withRSA with the merchant's key; empty while no key is configured. */
	private static String sign(String content) {
		if (RSA_PRIVATE.length() == 0) {
			return "";
		}
		try {
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1WithRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
}
