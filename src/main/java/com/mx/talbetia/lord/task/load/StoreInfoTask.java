package com.mx.talbetia.lord.task.load;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 店铺信息（STOREINFO）：店名、logo、横幅、粉丝、各项数量、关注状态和联系信息
 * */
public class StoreInfoTask extends RequestTask {
	/** The store's info when the answer is 1000. */
	public LinkedTreeMap<String, Object> data;

	/** refresh: asked by a pull-down or a return; no progress shows then, as the container is null. */
	public StoreInfoTask(String tips, Context context, ViewGroup container, String json, boolean refresh) {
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
