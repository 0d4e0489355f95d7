package com.mx.talbetia.lord.net.task.goods;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 商品详情：GOODSINFO 返回的一件商品
 * */
public class GoodsDetailTask extends RequestTask {
	/** The answer's code: 1000 the goods came, 1001 no goods of that id. */
	public int resultCode;
	/** The goods: gid, name, pic, price, dprice ("" when none), des, uid and app_name (its store). */
	public LinkedTreeMap<String, Object> goods;

	public GoodsDetailTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		resultCode = status;
		if (result instanceof LinkedTreeMap) {
			goods = (LinkedTreeMap<String, Object>) result;
		}
	}
}
