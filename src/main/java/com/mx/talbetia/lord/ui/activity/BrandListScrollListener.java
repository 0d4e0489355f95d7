package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

/**
 * When the brand page's shop list comes to rest at its end, asks for the shops after the last
 * one's uid ("DOWN"), unless a request is on its way or there are no more.
 */
class BrandListScrollListener implements AbsListView.OnScrollListener {
	final HomeShopActivity activity;

	BrandListScrollListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& AppCache.brandShops != null && AppCache.brandShops.size() != 0
				&& !activity.brandRequested && activity.brandNoGoodsText.getVisibility() != View.VISIBLE) {
			activity.brandRequested = true;
			activity.brandLoadingLayout.setVisibility(View.VISIBLE);
			activity.requestShopListByType("0", AppCache.brandShops.get(AppCache.brandShops.size() - 1).get("uid").toString(), "DOWN", null, true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
