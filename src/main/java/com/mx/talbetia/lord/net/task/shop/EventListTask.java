/*
 * Fetches the mall's events and hands them to the callbacks through eventList.
 */
package com.mx.talbetia.lord.net.task.shop;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 商城活动列表任务
 * */
public class EventListTask extends RequestTask {
	/** The mall's events; empty when the answer has none. */
	public ArrayList<LinkedTreeMap<String, Object>> eventList;

	public EventListTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Any answer with a code sets the list, and a non-list result gives an empty one. It stays
		// null only when no answer came.
		eventList = result instanceof ArrayList ? (ArrayList<LinkedTreeMap<String, Object>>) result
				: new ArrayList<LinkedTreeMap<String, Object>>();
	}
}
