package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

/**
 * When the home goods list comes to rest at its end, asks for the goods after the last one
 * ("DOWN"), unless a request is on its way or the "no goods" text says there are no more.
 */
class HomeListScrollListener implements AbsListView.OnScrollListener {
	final HomeShopActivity activity;

	HomeListScrollListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& AppCache.homeGoods != null && AppCache.homeGoods.size() != 0
				&& !activity.homeGoodsRequested && activity.noGoodsText.getVisibility() != View.VISIBLE) {
			activity.homeGoodsRequested = true;
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.requestGoods(AppCache.homeGoods.get(AppCache.homeGoods.size() - 1).get("gid").toString(), "DOWN", "", null, true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
