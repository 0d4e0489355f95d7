/*
 * Works on state owned by MyCheckOrderActivity: the row map in goodsList is changed in place
 * before the message goes out, so the price handler and the adapter both see the new count.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Raises or lowers a checkout line's count (1 at least) and hands it to OrderPriceHandler as
 * message 1 with gid, count and position.
 */
class OrderCountClickListener implements View.OnClickListener {

	final MyCheckOrderActivity activity;

	private final int position;

	private final int step;

	OrderCountClickListener(MyCheckOrderActivity activity, int position, int step) {
		this.activity = activity;
		this.position = position;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		// The count is stored as text and may carry a fraction, so it is parsed as float and
		// truncated: "2.0" with step -1 gives 1.
		int count = (int) Float.parseFloat(String.valueOf(activity.goodsList.get(position).get("count"))) + step;
		// A result under 1 leaves the row, the handler and the list untouched, e.g. count 1 with
		// step -1.
		if (count < 1) {
			return;
		}
		activity.goodsList.get(position).put("count", String.valueOf(count));
		Bundle bundle = new Bundle();
		bundle.putString("gid", String.valueOf(activity.goodsList.get(position).get("gid")));
		bundle.putString("count", String.valueOf(count));
		bundle.putString("position", String.valueOf(position));
		Message msg = activity.priceHandler.obtainMessage(1);
		msg.setData(bundle);
		msg.sendToTarget();
		activity.goodsAdapter.notifyDataSetChanged();
	}
}
