/*
 * Fetches one delivery address and, on code 1000, copies its fields into address as text for the
 * callbacks.
 */
package com.mx.talbetia.lord.net.task.address;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.Map;

/**
 * 收货地址详情：address（receiver、phone、address、isdefault）
 * */
public class AddressDetailTask extends RequestTask {
	/**
	 * Null unless a 1000 answer with a map result came.
	 */
	public LinkedTreeMap<String, String> address;

	public AddressDetailTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		if (status == 1000 && result instanceof Map) {
			address = new LinkedTreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
				// Null values become "". Others go through toString, so a number read as Double
				// keeps its decimal: 1 gives "1.0".
				address.put(entry.getKey().toString(), entry.getValue() == null ? "" : entry.getValue().toString());
			}
		}
	}
}
