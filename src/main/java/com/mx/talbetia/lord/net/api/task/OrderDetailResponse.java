/*
 * Fetches an order's detail and, on code 1000, exposes the answer's result map as data for the
 * callbacks.
 */
package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 订单详情：ORDERDETAIL 的结果
 * */
public class OrderDetailResponse extends RequestTask {
	/** The answer's result: "order" (the order's fields) and "goods" (its goods lines). */
	public LinkedTreeMap<String, Object> data;

	public OrderDetailResponse(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Any other code, or a result that isn't a map, leaves data null, so callbacks must check
		// it before reading.
		if (status == 1000 && result instanceof LinkedTreeMap) {
			data = (LinkedTreeMap<String, Object>) result;
		}
	}
}
