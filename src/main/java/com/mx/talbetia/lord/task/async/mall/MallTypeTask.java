/*
 * Fetches the top-level categories into data for the callbacks.
 */
package com.mx.talbetia.lord.task.async.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 一级分类（MALLTYPE）：id、name、des、img
 * */
public class MallTypeTask extends RequestTask {
	/** The answer's code: 1000 when categories came. */
	public int code;
	/**
	 * Starts empty and stays so unless a 1000 answer with a list result came.
	 */
	public ArrayList<LinkedTreeMap<String, Object>> data = new ArrayList<>();

	public MallTypeTask(String tips, Context context, ViewGroup container, String json, boolean loadMore) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		// Rows are added to the task's own list, not assigned, so data stays the same object that
		// the task was built with.
		if (code == 1000 && result instanceof ArrayList) {
			data.addAll((ArrayList<LinkedTreeMap<String, Object>>) result);
		}
	}
}
