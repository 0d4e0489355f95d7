/*
 * Opens the detail page for the flash-sale item at a fixed row position and shrinks the row layout
 * slightly as tap feedback.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.view.ViewScaler;

class SnapUpLayoutClickListener implements View.OnClickListener {
    final StartSnapUpActivity.SnapUpAdapter adapter;

    private final RelativeLayout layout;

    private final int position;

    SnapUpLayoutClickListener(StartSnapUpActivity.SnapUpAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    public void onClick(View v) {
        ViewScaler.scale(layout, 0.95f);

        Intent loIntent = new Intent();
        loIntent.setClass(adapter.context, GoodsDetailsActivity.class);
        // The item's gid must be non-null, since toString is called on it; "from" marks the
        // flash-sale list as the source.
        loIntent.putExtra("gid", adapter.goodsList.get(position).get("gid").toString());
        loIntent.putExtra("from", "StartSnapUp");
        adapter.context.startActivity(loIntent);
    }
}
