package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * Pulling the brand page down loads its shop list from the first page again. The pages' adapter
 * sets it; the pull view's context is the activity.
 */
class BrandHeaderRefreshListener implements NewPullToRefreshView.OnRefreshListener {
	final HomeShopActivity.TabPagerAdapter adapter;

	BrandHeaderRefreshListener(HomeShopActivity.TabPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		HomeShopActivity activity = (HomeShopActivity) view.getContext();
		activity.brandRequested = true;
		activity.brandNoGoodsText.setVisibility(View.GONE);
		activity.requestShopListByType("0", "", "", null, false);
	}
}
