/*
 * On pull-to-refresh, reloads the store category's goods, passing empty strings and true where the
 * scroll listener passes the last item's id, "DOWN" and false; nothing happens while storeGoods is
 * null.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

class StoreRefreshListener implements NewPullToRefreshView.OnRefreshListener {
    final StoreBabyCategoryListActivity activity;

    StoreRefreshListener(StoreBabyCategoryListActivity activity) { this.activity = activity;	}
	public void onRefresh(NewPullToRefreshView view)
	{
		if (AppCache.storeGoods != null)
		{
			activity.isLoading = true;
			activity.loadGoods(activity, "", "", null, true, activity.categoryId);
		}
	}
}
