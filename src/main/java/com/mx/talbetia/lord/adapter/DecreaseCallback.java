package com.mx.talbetia.lord.adapter;

import android.view.View;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;

class DecreaseCallback implements LoadCallback {

	final CartDecreaseClickListener owner;
	private final int position;
	private final View v;

	DecreaseCallback(CartDecreaseClickListener owner, int position, View view) {
		this.owner = owner;
		this.position = position;
		this.v = view;
	}

	@Override
	public void onSuccess() {
		// 减少数量
		String num = String.valueOf(Integer.parseInt(owner.owner.items
				.get(position).get("count")) - 1);
		// The local count is updated only after success, for example "3" becomes "2". A
		// non-numeric count throws NumberFormatException in Integer.parseInt.
		owner.owner.items.get(position).put("count", num);
		owner.owner.notifyDataSetChanged();
		v.setClickable(true);
		owner.owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure() {
		// The failure handling is posted through AppCache.currentActivity so the view and toast
		// are changed on the UI thread.
		AppCache.currentActivity
				.runOnUiThread(new DecreaseFailureRunnable(this, v));
	}
}
