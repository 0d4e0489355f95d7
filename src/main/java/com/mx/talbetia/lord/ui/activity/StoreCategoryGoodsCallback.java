/*
 * Ends a load of one store category's goods on its list page. Success and failure both clear
 * isLoading, hide the loading view and close the pull refresh. Success then sets hasMore and shows
 * the goods cached in AppCache.storeGoods, which this callback only reads.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.task.ProductCategoryResponse;
import com.mx.store8611.R;

/**
 * 店铺分类商品回调：有商品时继续允许翻页，没有（更多）时显示 noGoods 并停止翻页
 */
class StoreCategoryGoodsCallback implements LoadCallback {
	final StoreBabyCategoryListActivity activity;
	private final ProductCategoryResponse task;

	StoreCategoryGoodsCallback(StoreBabyCategoryListActivity activity, ProductCategoryResponse task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		activity.isLoading = false;
		activity.loadingView.setVisibility(View.GONE);
		activity.refreshView.onRefreshComplete();
		// hasMore is true only for code 1000 with AppCache.storeGoods non-null and non-empty. The
		// whole cached list decides it, not the size of this answer.
		activity.hasMore = task.code == 1000 && AppCache.storeGoods != null && AppCache.storeGoods.size() != 0;
		activity.noMoreText.setVisibility(activity.hasMore ? View.GONE : View.VISIBLE);
		// The adapter is built once, over the cached list itself, so later loads only need
		// notifyDataSetChanged. With no adapter and no list, nothing is shown.
		if (activity.adapter == null && AppCache.storeGoods != null) {
			activity.adapter = new ProductListAdapter(activity, AppCache.storeGoods, "STORETYPEGOODS");
			activity.listView.setAdapter(activity.adapter);
		} else if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
		activity.isLoading = false;
		activity.loadingView.setVisibility(View.GONE);
		activity.refreshView.onRefreshComplete();
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
