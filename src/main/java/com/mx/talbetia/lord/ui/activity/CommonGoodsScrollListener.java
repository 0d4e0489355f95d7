/*
 * Watches the search results list and, when scrolling stops with the last row in view, asks for
 * the page after the last result.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Asks for the next page of results once scrolling stops at the end of the list.
 */
class CommonGoodsScrollListener implements AbsListView.OnScrollListener
{
	final CommonGoodsListActivity activity;

	CommonGoodsScrollListener(CommonGoodsListActivity activity) { this.activity = activity; }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// All checks must pass: idle, last position shown (the count includes the footer, so this
		// is the very end), results exist, more remain and no request is open.
		if (scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() != view.getCount() - 1
				|| activity.results.size() == 0 || !activity.hasMore || activity.isLoading)
		{
			return;
		}
		// Raised before the request, so scroll stops during it do not ask for the same page twice.
		activity.isLoading = true;
		activity.loadingFooter.setVisibility(View.VISIBLE);
		// Stores page by their uid and goods by their id, matching the kind being searched.
		Object lastId = activity.results.get(activity.results.size() - 1).get(activity.from == 2 ? "uid" : "id");
		activity.search(String.valueOf(lastId), "DOWN", null);
	}
}
