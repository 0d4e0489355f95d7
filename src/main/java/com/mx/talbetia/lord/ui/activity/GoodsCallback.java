package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.task.async.GoodsTask;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * Puts a page of home goods into AppCache.homeGoods (after the shown ones when paging, in their
 * place otherwise) and shows it; the list object stays the one the adapter holds. An empty page
 * shows the "no goods" text, which stops the paging until the list is refreshed.
 */
class GoodsCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final GoodsTask task;

	GoodsCallback(HomeShopActivity activity, GoodsTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		finish();
		if (AppCache.homeGoods == null) {
			AppCache.homeGoods = new ArrayList<>();
		} else if (!task.loadMore) {
			AppCache.homeGoods.clear();
		}
		AppCache.homeGoods.addAll(task.data);
		activity.noGoodsText.setVisibility(task.code == 1000 && task.data.size() != 0 ? View.GONE : View.VISIBLE);
		if (activity.firstLoad) {
			activity.firstLoad = false;
			activity.goodsAdapter = new ProductListAdapter(activity, AppCache.homeGoods, "homePage");
			activity.homeGoodsList.setAdapter(activity.goodsAdapter);
		} else {
			activity.goodsAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
		finish();
		Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	private void finish() {
		activity.homeGoodsRequested = false;
		activity.loadingLayout.setVisibility(View.GONE);
		activity.homePullRefresh.onRefreshComplete();
	}
}
