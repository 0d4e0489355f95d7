/*
 * Keeps the answer map of an order-status count request, but only when its status is 1000 and its
 * result is a map; otherwise data stays null, so readers must check it first.
 */
package com.mx.talbetia.lord.task.async.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 订单状态数量：ORDERSTATUS 的结果
 * */
public class OrderStatusTask extends RequestTask {
	/** The counts as texts ("" when none): unpay, wait, road, evaluate, refund. */
	public LinkedTreeMap<String, Object> data;

	public OrderStatusTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Any other status or result shape leaves data as it was.
		if (status == 1000 && result instanceof LinkedTreeMap) {
			data = (LinkedTreeMap<String, Object>) result;
		}
	}
}
