package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

/**
 * The all-goods page: asks for the page after the last row when scrolling stops at the end,
 * unless a load is running or the end was reached (noGoods shown).
 */
class AllGoodsScrollListener implements AbsListView.OnScrollListener {
	final HomeStoreActivity activity;

	AllGoodsScrollListener(HomeStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1 && AppCache.allGoodsList != null
				&& AppCache.allGoodsList.size() != 0 && !activity.allGoodsLoading
				&& activity.allGoodsEmptyText.getVisibility() != View.VISIBLE) {
			activity.allGoodsLoading = true;
			activity.allGoodsLoadingLayout.setVisibility(View.VISIBLE);
			activity.loadGoodsList(activity, AppCache.allGoodsList.get(AppCache.allGoodsList.size() - 1).get("id")
					.toString(), "DOWN", "GLIST", null, false);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
