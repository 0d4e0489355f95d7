package com.mx.talbetia.lord.task.async;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;

/**
 * 首页商品（GOODS）的一页；回调在主线程把它放进 AppCache.homeGoods
 * */
public class GoodsTask extends RequestTask {
	/** True when this page follows the ones shown (paging), false when it starts the list anew. */
	public final boolean loadMore;
	/** The answer's code: 1000 a page came, 1001 no (more) goods. */
	public int code;
	/** The goods rows of this page: gid, name, pic, price, dprice. */
	public ArrayList<LinkedTreeMap<String, Object>> data = new ArrayList<>();

	public GoodsTask(String tips, Context context, ViewGroup container, String json, boolean loadMore) {
		super(tips, context, container, json);
		this.loadMore = loadMore;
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
