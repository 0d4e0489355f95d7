package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

/**
 * HomeStoreActivity's new-goods list: asks for the page after the last row when scrolling stops
 * at the end, unless a load is running or the end was reached (noGoods shown).
 */
class StoreHomeListScrollListener implements AbsListView.OnScrollListener {
	final HomeStoreActivity activity;

	StoreHomeListScrollListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1 && AppCache.newGoodsList != null
				&& AppCache.newGoodsList.size() != 0 && !activity.newGoodsLoading
				&& activity.noGoodsText.getVisibility() != View.VISIBLE) {
			activity.newGoodsLoading = true;
			activity.loadingLayout.setVisibility(View.VISIBLE);
			activity.loadGoodsList(activity, AppCache.newGoodsList.get(AppCache.newGoodsList.size() - 1).get("id")
					.toString(), "DOWN", "NEWGOOD", null, false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
