/*
 * Applies the select-all box to the shared cart selection, then triggers a totals pass and a list
 * redraw.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

import com.mx.talbetia.lord.data.AppCache;

class CartSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final HomeShopActivity activity;

    CartSelectAllListener(HomeShopActivity activity) { this.activity = activity; }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
        {
            for (int i = 0; i < AppCache.cartGoods.size(); i++)
            {
                AppCache.cartCheckedMap.put(AppCache.cartGoods.get(i).get("id"), true);
                AppCache.cartSelectedIds.put(String.valueOf(i), AppCache.cartGoods.get(i).get("id"));
            }
        }
        else
        {
            // Unchecking clears the selection only when every item was checked; with a mixed
            // selection, such as when the cart handler unchecks the box, the per-item choices are
            // kept.
            if (!AppCache.cartCheckedMap.containsValue(false))
            {
                for (int i = 0; i < AppCache.cartGoods.size(); i++)
                {
                    AppCache.cartCheckedMap.put(AppCache.cartGoods.get(i).get("id"), false);
                }
                AppCache.cartSelectedIds.clear();
            }
        }
        activity.handler.sendEmptyMessage(0);
        activity.adapter.notifyDataSetChanged();
    }
}
