/*
 * Fetches the mall's service info and stores it in AppCache.mallService with text values.
 */
package com.mx.talbetia.lord.task.async;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.Map;

/**
 * 商城服务信息（MALLSERVICE）：名称、客服电话、地址，放进 AppCache.mallService
 * */
public class MallServiceTask extends RequestTask {
	public MallServiceTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Only a 1000 answer with a map result replaces AppCache.mallService; any other answer
		// keeps what was there.
		if (status == 1000 && result instanceof Map) {
			LinkedTreeMap<String, String> service = new LinkedTreeMap<>();
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) result).entrySet()) {
				// Null becomes "", and numbers go through toString, so a whole number read as
				// Double keeps its ".0".
				service.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
			}
			// Set off the main thread, in onResult, before any callback runs.
			AppCache.mallService = service;
		}
	}
}
