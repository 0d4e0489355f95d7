/*
 * Loads one page of category goods into AppCache.productList. The list is changed in onAnswered,
 * on the main thread, before the callbacks; onResult only keeps the page.
 */
package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表请求：一页商品放进 AppCache.productList（刷新时清空后填入，翻页时追加；
 * 列表对象不变，适配器一直指向它）
 * */
public class ProductListResponse extends RequestTask {
	/** The answer's code: 1000 a page, 1001 nothing (more) there. */
	public int code;
	private final boolean isRefreshPressed;
	/**
	 * Stays empty on 1001, so a refresh answered with 1001 leaves the list empty.
	 */
	private List<LinkedTreeMap<String, Object>> page = new ArrayList<LinkedTreeMap<String, Object>>();

	public ProductListResponse(String tips, Context context, ViewGroup container, String json, boolean isRefreshPressed) {
		super(tips, context, container, json);
		this.isRefreshPressed = isRefreshPressed;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		if (code == 1000 && result instanceof List) {
			page = (List<LinkedTreeMap<String, Object>>) result;
		}
	}

	/** The list backs the screen's adapter, so it changes here, on the main thread. */
	@Override
	protected void onAnswered() {
		if (code != 1000 && code != 1001) {
			return;
		}
		// A missing list is created here. Otherwise a refresh empties it first and a paging load
		// appends, so one list object stays in AppCache.
		if (AppCache.productList == null) {
			AppCache.productList = new ArrayList<LinkedTreeMap<String, Object>>();
		} else if (isRefreshPressed) {
			AppCache.productList.clear();
		}
		AppCache.productList.addAll(page);
	}
}
