/*
 * Handles a tap on a flash-sale item's price and shrinks the price view as tap feedback. Users
 * without a token, and items without a gid, go to the login screen. Otherwise, an item with a
 * non-zero dprice opens order checkout, and an item without one only shows a toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.store8611.R;

class SnapUpItemClickListener implements View.OnClickListener {
    final StartSnapUpActivity.SnapUpAdapter adapter;

    private final TextView priceView;

    private final int position;

    SnapUpItemClickListener(StartSnapUpActivity.SnapUpAdapter adapter, TextView aoPrice, int aoPosition) {
        this.adapter = adapter;
        priceView = aoPrice;
        position = aoPosition;
    }

    public void onClick(View v) {
        ViewScaler.scale(priceView, 0.9f);
        // Every check must pass before checkout: an empty list, an empty gid, or a missing or
        // empty token all lead to the login branch.
        if (adapter.goodsList != null && adapter.goodsList.size() != 0
                && adapter.goodsList.get(position).get("gid") != null
                && adapter.goodsList.get(position).get("gid").toString().length() != 0
                && AppCache.userInfo != null
                && AppCache.userInfo.get("token") != null && AppCache.userInfo.get("token").length() != 0)
        {
            // dprice must be present, non-empty and parse to a non-zero number; "0" or "0.00"
            // leads to the toast.
            if (adapter.goodsList
                    .get(position).get("dprice") != null
                    && !adapter.goodsList
                    .get(position)
                    .get("dprice")
                    .toString()
                    .equals("")
                    && Float.parseFloat(adapter.goodsList
                    .get(position).get("dprice").toString()) != 0)
            {
                // The chosen item map is left in AppCache for the checkout screen, which also
                // receives the gid as "id" and "StartSnapUp" as its source.
                AppCache.selectedGoods = adapter.goodsList
                        .get(position);
                Intent loIntent = new Intent(adapter.context,
                        MyCheckOrderActivity.class);
                loIntent.putExtra("from", "StartSnapUp");
                loIntent.putExtra(
                        "id",
                        adapter.goodsList.get(position).get("gid")
                                .toString());
                adapter.context.startActivity(loIntent);
            }
            else
            {
                Toast.makeText(adapter.context, adapter.activity.getResources().getString(R.string.toast_reminder_colourful10),
                        Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Intent loIntent = new Intent();
            loIntent.setClass(adapter.context, LoginActivity.class);
            adapter.activity.startActivity(loIntent);
        }
    }
}
