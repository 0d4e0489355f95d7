package com.mx.talbetia.lord.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.mx.talbetia.lord.data.AppCache;

class CartCheckListener implements View.OnClickListener {

	final CartListAdapter owner;
	private final int position;

	CartCheckListener(CartListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A click listener sees the state after the toggle. Unchecking keeps the id in
		// cartCheckedMap with false but removes the position from cartSelectedIds. The handler gets
		// 0 either way.
		CheckBox checkBox = (CheckBox) v;
		if (checkBox.isChecked()) {// 选定
			AppCache.cartCheckedMap.put(
					owner.items.get(position).get(
							"id"), true);
			AppCache.cartSelectedIds.put(String.valueOf(position),
					owner.items.get(position).get(
							"id"));
		} else {// 没选定
			AppCache.cartCheckedMap.put(
					owner.items.get(position).get(
							"id"), false);
			AppCache.cartSelectedIds.remove(String.valueOf(position));

		}
		owner.handler.sendEmptyMessage(0);
	}
}
