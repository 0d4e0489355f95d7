package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

/** Pulling the store home down loads its info, week goods, categories and new goods again. */
class HomeRefreshListener implements NewPullToRefreshView.OnRefreshListener {
	final HomeStoreActivity activity;

	HomeRefreshListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(NewPullToRefreshView view) {
		activity.homeLoading = true;
		activity.loadStoreHome(activity, null, true, "storehome");
		activity.weekGoodsLoading = true;
		activity.loadWeekGoods(activity, null, true);
		activity.typeLoading = true;
		activity.loadStoreTypes(activity, null, true);
		activity.newGoodsLoading = true;
		activity.loadGoodsList(activity, "0", "", "NEWGOOD", null, true);
	}
}
