package com.mx.talbetia.lord.net.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;

/**
 * 商城活动详情任务
 * */
public class EventDetailTask extends RequestTask {
	/** The event: title, addtime, pic, info and its goods under "good"; null when none came. */
	public LinkedTreeMap<String, Object> data;

	public EventDetailTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		data = result instanceof LinkedTreeMap ? (LinkedTreeMap<String, Object>) result : null;
	}
}
