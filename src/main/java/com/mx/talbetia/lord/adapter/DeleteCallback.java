/*
 * Handles the CARCUT result. On success it removes the goods id from AppCache.cartCheckedMap, the
 * position key from AppCache.cartSelectedIds and the entry at that position from
 * AppCache.cartGoods. It then refreshes the adapter and sends message 0. On failure it shows the
 * delete_failed toast.
 */
package com.mx.talbetia.lord.adapter;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

class DeleteCallback implements LoadCallback {

	final CartDeleteClickListener owner;
	private final int position;

	DeleteCallback(CartDeleteClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess() {
		// The goods id is read from the adapter's items before AppCache.cartGoods.remove runs, so
		// it refers to the row that was tapped.
		if (AppCache.cartCheckedMap
				.containsKey(owner.owner.items.get(
						position).get("id")))
			AppCache.cartCheckedMap.remove(owner.owner.items
					.get(position).get("id"));
		if (AppCache.cartSelectedIds
				.containsKey(String.valueOf(position)))
			AppCache.cartSelectedIds.remove(String
					.valueOf(position));
		AppCache.cartGoods.remove(position);
		owner.owner.notifyDataSetChanged();
		owner.owner.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure() {
		Toast.makeText(
				owner.owner.context,
				owner.owner.context.getResources()
						.getString(R.string.delete_failed),
				Toast.LENGTH_SHORT).show();
	}

}
