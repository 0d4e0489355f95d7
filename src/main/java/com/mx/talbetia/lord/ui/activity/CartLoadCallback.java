/*
 * Applies the outcome of a cart load to the activity's views and to the shared AppCache selection
 * state. Code 1000 shows the list, selects every item, creates the adapter on the first load and
 * triggers a totals pass through message 0. Code 1001 shows the empty layout and empties
 * cartGoods, and onFailure shows a failure notice with the empty layout. Other result codes change
 * nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.adapter.CartListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.LoadFailureNotice;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.cart.CartResponse;
import com.mx.store8611.R;

class CartLoadCallback implements LoadCallback {
    final HomeShopActivity activity;

    private final CartResponse response;

    CartLoadCallback(HomeShopActivity activity, CartResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void onSuccess() {
        if (response.resultCode == 1000)
        {
            activity.hasGoods = true;
            activity.cartEditLayout.setVisibility(View.VISIBLE);
            activity.settleLayout.setVisibility(View.VISIBLE);
            activity.cartListView.setVisibility(View.VISIBLE);
            activity.cartEmptyLayout.setVisibility(View.GONE);
            // Every loaded item starts checked and selected under its position key, so a
            // successful load begins fully selected.
            for (int i = 0; i < AppCache.cartGoods.size(); i++)
            {
                AppCache.cartCheckedMap.put(AppCache.cartGoods.get(i).get("id"), true);
                AppCache.cartSelectedIds.put(String.valueOf(i), AppCache.cartGoods.get(i).get("id"));
            }
            // The adapter is created once and shares cartGoods, editState and the handler; later
            // loads reuse it and only refresh it.
            if (activity.adapter == null)
            {
                activity.adapter = new CartListAdapter(activity, AppCache.cartGoods, activity.editState, activity.handler);
                activity.cartListView.setAdapter(activity.adapter);
            }
            else
            {
                activity.adapter.notifyDataSetChanged();
            }
            // Recomputes the totals now that every item is selected.
            activity.handler.sendEmptyMessage(0);
            return;
        }
        if (response.resultCode == 1001)
        {
            // 购物车没有商品
            activity.hasGoods = false;
            activity.cartEditLayout.setVisibility(View.GONE);
            activity.settleLayout.setVisibility(View.GONE);
            activity.cartListView.setVisibility(View.GONE);
            activity.cartEmptyLayout.setVisibility(View.VISIBLE);
            // The list is emptied in place rather than replaced, so the adapter and anything else
            // holding this list see no items.
            AppCache.cartGoods.removeAll(AppCache.cartGoods); // 把此集合中的所有元素删除
        }
    }

    public void onFailure() {
        activity.hasGoods = false;
        new LoadFailureNotice().show(null, R.id.mall_shop_car_page, AppCache.cartGoods, 1);
        activity.cartEditLayout.setVisibility(View.GONE);
        activity.settleLayout.setVisibility(View.GONE);
        activity.cartListView.setVisibility(View.GONE);
        activity.cartEmptyLayout.setVisibility(View.VISIBLE);
    }
}
