/*
 * Loads more goods for a store category when scrolling stops with the last row visible. It works
 * like the flash-sale list but uses each item's "id" key and passes categoryId. hasMore and
 * isLoading gate the request.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

class StoreScrollListener implements AbsListView.OnScrollListener {
    final StoreBabyCategoryListActivity activity;

    StoreScrollListener(StoreBabyCategoryListActivity activity) { this.activity = activity; }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                if (AppCache.storeGoods != null && activity.hasMore && !activity.isLoading) {
                    // isLoading is set first, so repeated idle events cannot start another load of
                    // the same page.
                    activity.isLoading = true;
                    activity.loadingView.setVisibility(View.VISIBLE);
                    // Scrolls 90 pixels over 500 ms after the loading view is shown.
                    activity.listView.smoothScrollBy(90, 500);
                    if (AppCache.storeGoods.size() != 0
                            && AppCache.storeGoods.get(AppCache.storeGoods.size() - 1) != null) {
                        if (AppCache.storeGoods.get(AppCache.storeGoods.size() - 1).size() != 0
                                && !AppCache.storeGoods.get(AppCache.storeGoods.size() - 1).equals("")) {
                            // The last loaded item's "id" and "DOWN" are passed with false and the
                            // category id, unlike the refresh listener's empty strings and true.
                            activity.loadGoods(activity, AppCache.storeGoods.get(AppCache.storeGoods.size() - 1)
                                    .get("id").toString(), "DOWN", null, false,
                                    activity.categoryId);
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
