package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 我的订单列表：MYORDER 的结果
 * */
public class OrderResponse extends RequestTask {
	/** The answer's code: 1000 orders came, 1001 none. */
	public int code;
	/** The orders: order_code, app_name, pic, sum, kd, type, paytype, mstatus, status, addtime and goods. */
	public ArrayList<LinkedTreeMap<String, Object>> orders;

	public OrderResponse(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		orders = new ArrayList<>();
		if (result instanceof ArrayList) {
			for (Object item : (ArrayList<Object>) result) {
				if (item instanceof LinkedTreeMap) {
					orders.add((LinkedTreeMap<String, Object>) item);
				}
			}
		}
	}
}
