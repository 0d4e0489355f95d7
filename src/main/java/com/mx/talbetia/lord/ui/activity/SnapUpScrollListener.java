/*
 * Loads the next flash-sale page when scrolling stops with the last row visible. hasMore and
 * isLoading gate the request, and the load callback clears isLoading and hides the loading view
 * when the load ends.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

class SnapUpScrollListener implements AbsListView.OnScrollListener {
    final StartSnapUpActivity activity;

    SnapUpScrollListener(StartSnapUpActivity activity) { this.activity = activity; }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            if (view.getLastVisiblePosition() == (view.getCount() - 1))
            {
                // Setting isLoading before the request keeps further idle events from starting a
                // second load of the same page.
                if (AppCache.snapUpGoods != null && activity.hasMore && !activity.isLoading)
                {
                    activity.isLoading = true;
                    activity.loadingView.setVisibility(View.VISIBLE);
                    // Scrolls by 10 pixels with zero duration right after the loading view
                    // appears.
                    activity.listView.smoothScrollBy(10, 0);
                    if (AppCache.snapUpGoods.size() != 0
                            && AppCache.snapUpGoods.get(AppCache.snapUpGoods.size() - 1) != null)
                    {
                        if (AppCache.snapUpGoods.get(AppCache.snapUpGoods.size() - 1).size() != 0
                                && !AppCache.snapUpGoods.get(AppCache.snapUpGoods.size() - 1).equals(""))
                        {
                            // The request is keyed on the gid of the last loaded item, so that key
                            // changes as pages are appended.
                            activity.loadGoods(AppCache.snapUpGoods.get(AppCache.snapUpGoods.size() - 1).get("gid").toString(),
                                    "DOWN", null, false);
                        }
                    }
                }
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
