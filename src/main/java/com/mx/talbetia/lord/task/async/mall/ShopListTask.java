package com.mx.talbetia.lord.task.async.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 商户列表（SHOPLIST）：typeid "1" 首页品牌街，"0" 品牌街页面的店铺列表（按 uid 翻页）
 * */
public class ShopListTask extends RequestTask {
	/** True when this page follows the shops shown (paging). */
	public final boolean loadMore;
	/** The answer's code: 1000 a page came, 1001 no (more) shops. */
	public int code;
	/** The shops of this page: uid, name, app_name, pic, threegood (goods with picture). */
	public ArrayList<LinkedTreeMap<String, Object>> data = new ArrayList<>();

	public ShopListTask(String tips, Context context, ViewGroup container, String json, String typeid, boolean loadMore) {
		super(tips, context, container, withTypeId(json, typeid));
		this.loadMore = loadMore;
	}

	/** The request with the typeid put in its param. */
	private static String withTypeId(String json, String typeid) {
		JsonObject request = JsonParser.parseString(json).getAsJsonObject();
		request.getAsJsonObject("param").addProperty("typeid", typeid);
		return request.toString();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		if (code == 1000 && result instanceof ArrayList) {
			data.addAll((ArrayList<LinkedTreeMap<String, Object>>) result);
		}
	}
}
