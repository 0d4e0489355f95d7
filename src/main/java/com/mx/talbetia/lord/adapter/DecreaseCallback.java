/*
 * Completes a decrease request. On success it lowers the row's count by one, refreshes the list,
 * makes the button clickable again and sends message 0 on the adapter's handler. On failure it
 * posts DecreaseFailureRunnable to the UI thread of AppCache.currentActivity.
 */
package com.mx.talbetia.lord.adapter;

import android.view.View;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;

class DecreaseCallback implements LoadCallback {

	final CartDecreaseClickListener owner;
	private final int position;
	private final View button;

	DecreaseCallback(CartDecreaseClickListener owner, int position, View button) {
		this.owner = owner;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onSuccess() {
		// 减少数量
		String num = String.valueOf(Integer.parseInt(owner.owner.items
				.get(position).get("count")) - 1);
		// The local count is updated only after success, for example "3" becomes "2". A
		// non-numeric count throws NumberFormatException in Integer.parseInt.
		owner.owner.items.get(position).put("count", num);
		// notifyDataSetChanged makes the list rebind its rows, so the number view reads the
		// updated "count".
		owner.owner.notifyDataSetChanged();
		button.setClickable(true);
		owner.owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure() {
		AppCache.currentActivity
				.runOnUiThread(new DecreaseFailureRunnable(this, button));
	}
}
