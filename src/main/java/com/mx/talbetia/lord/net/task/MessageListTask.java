package com.mx.talbetia.lord.net.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

/**
 * 消息盒子任务：商城或店铺的消息（含用户的咨询）
 * */
public class MessageListTask extends RequestTask {
	/** The messages of the answer, each with its "id"; empty when it has none. */
	public ArrayList<LinkedTreeMap<String, Object>> messages;

	public MessageListTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		messages = result instanceof ArrayList ? (ArrayList<LinkedTreeMap<String, Object>>) result
				: new ArrayList<LinkedTreeMap<String, Object>>();
	}
}
