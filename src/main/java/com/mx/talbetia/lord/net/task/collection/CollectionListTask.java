/*
 * Fetches the user's favourite goods or stores and hands them to the callbacks through
 * collections.
 */
package com.mx.talbetia.lord.net.task.collection;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 我的收藏列表任务：收藏的商品或店铺
 * */
public class CollectionListTask extends RequestTask {
	/** The favourite goods or stores of the answer; empty when it has none. */
	public ArrayList<LinkedTreeMap<String, Object>> collections;

	public CollectionListTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Any answer with a code sets the list, and a non-list result gives an empty one whatever
		// the code. It is null only when no answer came.
		collections = result instanceof ArrayList ? (ArrayList<LinkedTreeMap<String, Object>>) result
				: new ArrayList<LinkedTreeMap<String, Object>>();
	}
}
