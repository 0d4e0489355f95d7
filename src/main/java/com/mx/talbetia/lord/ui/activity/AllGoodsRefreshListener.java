package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulling the all-goods page down loads its first page again. */
class AllGoodsRefreshListener implements NewPullToRefreshView.OnRefreshListener {
	final HomeStoreActivity activity;

	AllGoodsRefreshListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		activity.allGoodsLoading = true;
		activity.loadGoodsList(activity, "", "", "GLIST", null, true);
	}
}
