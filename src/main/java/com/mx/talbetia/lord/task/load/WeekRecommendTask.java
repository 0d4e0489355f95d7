package com.mx.talbetia.lord.task.load;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 本周推荐（WEEK）：最多三件商品，带picture、name、price、dprice
 * */
public class WeekRecommendTask extends RequestTask {
	/** The answer's list when it is 1000. */
	public ArrayList<LinkedTreeMap<String, Object>> data;

	/** refresh: asked by a pull-down; no progress shows then, as the container is null. */
	public WeekRecommendTask(String tips, Context context, ViewGroup container, String json, boolean refresh) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		if (status == 1000 && result instanceof ArrayList) {
			data = (ArrayList<LinkedTreeMap<String, Object>>) result;
		}
	}
}
