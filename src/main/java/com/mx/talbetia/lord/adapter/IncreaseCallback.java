/*
 * Completes an increase request. On success it adds one to the row's count, refreshes the list,
 * makes the button clickable again and sends message 0 on the adapter's handler. On failure it
 * posts IncreaseFailureRunnable to the UI thread of AppCache.currentActivity.
 */
package com.mx.talbetia.lord.adapter;

import android.view.View;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;

class IncreaseCallback implements LoadCallback {

	final CartIncreaseClickListener owner;
	private final int position;
	private final View button;

	IncreaseCallback(CartIncreaseClickListener owner, int position, View button) {
		this.owner = owner;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onSuccess() {
		// 在本地增加数量
		String num = String.valueOf(Integer.parseInt(owner.owner.items
				.get(position).get("count")) + 1);
		// For example, count "2" is stored back as the string "3". A count that is not a number
		// makes Integer.parseInt throw before any change.
		owner.owner.items.get(position).put("count", num);
		owner.owner.notifyDataSetChanged();
		button.setClickable(true);
		owner.owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure() {
		AppCache.currentActivity
				.runOnUiThread(new IncreaseFailureRunnable(this, button));
	}

}
