/*
 * Toggles the cart between two modes by swapping marker strings in the activity's shared editState
 * collection. Switching from "but_List" to "no_but_List" shows the settle bar, reselects every
 * item and asks the handler to recompute totals; switching back hides the settle bar.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

class CartEditClickListener implements View.OnClickListener {
    final HomeShopActivity activity;

    CartEditClickListener(HomeShopActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        if (activity.editState.contains("but_List")) // 编辑
        {
            activity.cartEditText.setText(activity.getResources().getString(R.string.the_editor));
            activity.settleLayout.setVisibility(View.VISIBLE);
            activity.editState.add("no_but_List");
            activity.editState.remove("but_List");
            AppCache.cartSelectedIds.clear(); // positions shifted by deletes
            // Rebuilds the selection keyed by current position, so a cart holding ids a and b
            // gives {"0": a, "1": b}, and each id is also marked true.
            for (int i = 0; i < AppCache.cartGoods.size(); i++)
            {
                AppCache.cartCheckedMap.put(AppCache.cartGoods.get(i).get("id"), true);
                AppCache.cartSelectedIds.put(String.valueOf(i), AppCache.cartGoods.get(i).get("id"));
            }
            activity.cartSelectAll.setChecked(true);
            activity.handler.sendEmptyMessage(0);
        }
        else
        {
            activity.cartEditText.setText(activity.getResources().getString(R.string.the_confirm));
            activity.settleLayout.setVisibility(View.GONE);
            activity.editState.add("but_List");
            activity.editState.remove("no_but_List");
        }
        // Runs in both modes so the list adapter, which was given editState when it was built,
        // redraws its rows.
        activity.adapter.notifyDataSetChanged();
    }
}
