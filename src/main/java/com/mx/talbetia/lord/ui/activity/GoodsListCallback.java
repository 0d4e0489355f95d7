/*
 * Finishes a store goods request on HomeStoreActivity for one of two lists, chosen by requestBy:
 * "NEWGOOD" drives the home tab's new goods, and any other value drives the all-goods tab. Each
 * branch lowers its own loading flag, ends its pull refresh and hides its loading view. It then
 * shows its empty text unless the code is 1000 and the matching AppCache list has items. Each
 * list's adapter is built the first time that list exists and is bound to the AppCache list
 * itself; after that only notifyDataSetChanged is called.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.task.ProductCategoryResponse;
import com.mx.store8611.R;

/**
 * 店铺商品列表回调：NEWGOOD 是首页的新品列表，GLIST 是全部商品页；
 * 列表为空或没有更多时显示 noGoods
 */
class GoodsListCallback implements LoadCallback {
	final HomeStoreActivity activity;
	private final String requestBy;
	private final Context context;
	private final ProductCategoryResponse task;

	GoodsListCallback(HomeStoreActivity activity, String requestBy, Context context, ProductCategoryResponse task,
			boolean refresh) {
		this.activity = activity;
		this.requestBy = requestBy;
		this.context = context;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		// Only the code is read from the task; the rows themselves are read from
		// AppCache.newGoodsList or AppCache.allGoodsList.
		boolean found = task.code == 1000;
		// Any requestBy but "NEWGOOD" takes the all-goods branch below.
		if (requestBy.equals("NEWGOOD")) {
			activity.newGoodsLoading = false;
			activity.homeRefreshView.onRefreshComplete();
			activity.loadingLayout.setVisibility(View.GONE);
			// For example, code 1000 with an empty new goods list still shows the no goods text.
			found = found && AppCache.newGoodsList != null && AppCache.newGoodsList.size() != 0;
			activity.noGoodsText.setVisibility(found ? View.GONE : View.VISIBLE);
			// A null list leaves homeFirstLoad raised, so the adapter is built on a later answer
			// that brings a list.
			if (activity.homeFirstLoad && AppCache.newGoodsList != null) {
				activity.homeFirstLoad = false;
				activity.goodsAdapter = new ProductListAdapter(activity, AppCache.newGoodsList, requestBy);
				activity.homeListView.setAdapter(activity.goodsAdapter);
			} else if (activity.goodsAdapter != null) {
				activity.goodsAdapter.notifyDataSetChanged();
			}
		} else {
			activity.allGoodsLoading = false;
			activity.allGoodsRefreshView.onRefreshComplete();
			activity.allGoodsLoadingLayout.setVisibility(View.GONE);
			found = found && AppCache.allGoodsList != null && AppCache.allGoodsList.size() != 0;
			activity.allGoodsEmptyText.setVisibility(found ? View.GONE : View.VISIBLE);
			if (activity.allGoodsFirstLoad && AppCache.allGoodsList != null) {
				activity.allGoodsFirstLoad = false;
				activity.pagedGoodsAdapter = new ProductListAdapter(activity, AppCache.allGoodsList, requestBy);
				activity.allGoodsListView.setAdapter(activity.pagedGoodsAdapter);
			} else if (activity.pagedGoodsAdapter != null) {
				activity.pagedGoodsAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure() {
		if (requestBy.equals("NEWGOOD")) {
			activity.newGoodsLoading = false;
			activity.homeRefreshView.onRefreshComplete();
			activity.loadingLayout.setVisibility(View.GONE);
		} else {
			activity.allGoodsLoading = false;
			activity.allGoodsRefreshView.onRefreshComplete();
			activity.allGoodsLoadingLayout.setVisibility(View.GONE);
		}
		// The toast uses the context passed in, not the activity.
		Toast.makeText(context, context.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
