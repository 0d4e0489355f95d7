package com.mx.talbetia.lord.task.async.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 早购（抢购）商品：BUYEARLY 的一页，接在 AppCache.snapUpGoods 后面
 * */
public class SnapUpResponse extends RequestTask {
	private final boolean loadMore;
	/** The answer's code: 1000 a page came, 1001 no (more) goods. */
	public int resultCode;
	/** The page this request got: gid, name, pic, price, dprice ("" when none) and endtime (ms, as text). */
	public ArrayList<LinkedTreeMap<String, Object>> goods = new ArrayList<>();

	public SnapUpResponse(String tips, Context context, ViewGroup container, String json, boolean loadMore) {
		super(tips, context, container, json);
		this.loadMore = loadMore;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		resultCode = status;
		if (result instanceof ArrayList) {
			for (Object item : (ArrayList<Object>) result) {
				if (item instanceof LinkedTreeMap) {
					goods.add(asTexts((LinkedTreeMap<String, Object>) item));
				}
			}
		}
	}

	/** The snap-up list backs its screen's adapter, so the page joins it here, on the main thread. */
	@Override
	protected void onAnswered() {
		ArrayList<LinkedTreeMap<String, Object>> list = AppCache.snapUpGoods;
		if (!loadMore || list == null) {
			list = new ArrayList<>();
		}
		list.addAll(goods);
		AppCache.snapUpGoods = list;
	}

	/** The item with its numbers (read as Double) as texts. */
	private static LinkedTreeMap<String, Object> asTexts(LinkedTreeMap<String, Object> item) {
		for (String key : new ArrayList<>(item.keySet())) {
			if (item.get(key) instanceof Double) {
				item.put(key, text(item.get(key)));
			}
		}
		return item;
	}
}
