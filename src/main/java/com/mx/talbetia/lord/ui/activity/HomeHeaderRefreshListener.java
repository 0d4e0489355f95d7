package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/**
 * Pulling the home page down loads the goods list from its first page again. The pages' adapter
 * sets it; the pull view's context is the activity.
 */
class HomeHeaderRefreshListener implements NewPullToRefreshView.OnRefreshListener {
	final HomeShopActivity.TabPagerAdapter adapter;

	HomeHeaderRefreshListener(HomeShopActivity.TabPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		HomeShopActivity activity = (HomeShopActivity) view.getContext();
		activity.homeGoodsRequested = true;
		activity.noGoodsText.setVisibility(View.GONE);
		activity.requestGoods("", "", "", null, false);
	}
}
