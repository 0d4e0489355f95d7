/*
 * Loads a page of goods into the AppCache list chosen by requestBy. onResult runs off the main
 * thread: it keeps the page and reads the request's own param.action to decide whether to append.
 * onAnswered then changes the list on the main thread, before the callbacks. Codes other than 1000
 * and 1001 leave every list untouched.
 */
package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 商品列表分页请求：按 requestBy 把一页商品放进 AppCache 的列表
 * （NEWGOOD 店铺新品 newGoodsList，GLIST 店铺全部商品 allGoodsList，STORETYPEGOODS 店铺分类商品
 * storeGoods，其余 productList）。请求参数 action 为 "DOWN" 且不是刷新时追加，否则替换。
 * */
public class ProductCategoryResponse extends RequestTask {
	/** The answer's code: 1000 a page, 1001 nothing (more) there. */
	public int code;
	/**
	 * Chooses the list in list() and setList(). It must not be null, because a switch on a null
	 * String throws.
	 */
	private final String requestBy;
	private final boolean refresh;
	/**
	 * Starts empty, so a 1001 answer adds nothing, and a replacing load then leaves the list
	 * empty.
	 */
	private ArrayList<LinkedTreeMap<String, Object>> page = new ArrayList<LinkedTreeMap<String, Object>>();
	private boolean append;

	public ProductCategoryResponse(String tips, Context context, ViewGroup container, String requestBy, String json,
			boolean refresh) {
		super(tips, context, container, json);
		this.requestBy = requestBy;
		this.refresh = refresh;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		if (code != 1000 && code != 1001) {
			return;
		}
		if (code == 1000 && result instanceof ArrayList) {
			page = (ArrayList<LinkedTreeMap<String, Object>>) result;
		}
		// The request is parsed again because the task keeps only its JSON text. For example,
		// param {action: "DOWN"} without refresh gives append true.
		LinkedTreeMap<String, Object> request = JsonUtil.fromJson(json,
				new TypeToken<LinkedTreeMap<String, Object>>() {});
		Object param = request == null ? null : request.get("param");
		append = !refresh && param instanceof LinkedTreeMap
				&& "DOWN".equals(((LinkedTreeMap<String, Object>) param).get("action"));
	}

	/** The lists back the screens' adapters, so they change here, on the main thread. */
	@Override
	protected void onAnswered() {
		if (code != 1000 && code != 1001) {
			return;
		}
		ArrayList<LinkedTreeMap<String, Object>> list = list();
		// With no list yet, a new one is stored in AppCache, so the page becomes its whole content
		// whatever append says.
		if (list == null) {
			list = new ArrayList<LinkedTreeMap<String, Object>>();
			setList(list);
		} else if (!append) {
			list.clear();
		}
		list.addAll(page);
	}

	private ArrayList<LinkedTreeMap<String, Object>> list() {
		switch (requestBy) {
		case "NEWGOOD":
			return AppCache.newGoodsList;
		case "GLIST":
			return AppCache.allGoodsList;
		case "STORETYPEGOODS":
			return AppCache.storeGoods;
		default:
			return AppCache.productList;
		}
	}

	private void setList(ArrayList<LinkedTreeMap<String, Object>> list) {
		switch (requestBy) {
		case "NEWGOOD":
			AppCache.newGoodsList = list;
			break;
		case "GLIST":
			AppCache.allGoodsList = list;
			break;
		case "STORETYPEGOODS":
			AppCache.storeGoods = list;
			break;
		default:
			AppCache.productList = list;
		}
	}
}
