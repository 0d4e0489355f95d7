/*
 * Submits an order and, on code 1000, reads its order code and amount as text for the callbacks.
 */
package com.mx.talbetia.lord.net.task.shop;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 提交订单：SUBMITORDER 的结果（交易号和应付金额）
 * */
public class OrderSubmitTask extends RequestTask {
	/** The placed order's trade number (its order code). */
	public String tradeNo;
	/** The amount to pay, as text. */
	public String payAmount;

	public OrderSubmitTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Other codes, or a result that isn't a map, leave both fields null.
		if (status == 1000 && result instanceof LinkedTreeMap) {
			LinkedTreeMap<String, Object> order = (LinkedTreeMap<String, Object>) result;
			// A field is null when its key is absent or null. Numbers pass through toString, so an
			// amount read as Double shows as "12.0" or "12.5".
			tradeNo = order.get("order_code") == null ? null : order.get("order_code").toString();
			payAmount = order.get("amount") == null ? null : order.get("amount").toString();
		}
	}
}
