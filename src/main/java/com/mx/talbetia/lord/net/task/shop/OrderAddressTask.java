package com.mx.talbetia.lord.net.task.shop;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 下单地址与运费：ORDERADDRESS 的结果
 * */
public class OrderAddressTask extends RequestTask {
	/** The answer's result: "address" (receiver, phone, address, aid; "" when none) and "kd", the freight. */
	public LinkedTreeMap<String, Object> data;

	public OrderAddressTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		if (status == 1000 && result instanceof LinkedTreeMap) {
			data = (LinkedTreeMap<String, Object>) result;
		}
	}
}
