/*
 * Runs a search and collects the page of goods or stores found into data for the callbacks.
 */
package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索请求：一页找到的商品或店铺
 * */
public class SearchResponse extends RequestTask {
	/**
	 * The answer's code, copied from status; it is 0 when no answer with a code came.
	 */
	public int code;
	/** The page found; empty when nothing (more) was found. */
	public final ArrayList<LinkedTreeMap<String, Object>> data = new ArrayList<LinkedTreeMap<String, Object>>();

	public SearchResponse(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		// Only a 1000 answer with a list result fills data; other codes leave it empty.
		if (code == 1000 && result instanceof List) {
			data.addAll((List<LinkedTreeMap<String, Object>>) result);
		}
	}
}
