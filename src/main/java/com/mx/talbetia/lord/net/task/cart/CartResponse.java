package com.mx.talbetia.lord.net.task.cart;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车请求（SHOPPINGCAR）：resultCode 1000 时把购物车商品（id, name, picture, price, dprice,
 * count ...，都是文字）放进 AppCache.cartGoods。
 */
public class CartResponse extends RequestTask {
	public int resultCode;
	/** The rows read from the answer, waiting to be put into AppCache.cartGoods. */
	private final ArrayList<LinkedTreeMap<String, String>> rows = new ArrayList<>();

	public CartResponse(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	/** The cart adapter keeps AppCache.cartGoods, so it is refilled in place, on the main thread. */
	@Override
	protected void onAnswered() {
		if (resultCode == 1000) {
			AppCache.cartGoods.clear();
			AppCache.cartGoods.addAll(rows);
		}
	}

	@Override
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		resultCode = status;
		if (resultCode != 1000 || !(result instanceof List)) {
			return;
		}
		for (Object item : (List<?>) result) {
			LinkedTreeMap<String, String> row = new LinkedTreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) item).entrySet()) {
				row.put(String.valueOf(entry.getKey()), text(entry.getValue()));
			}
			rows.add(row);
		}
	}
}
