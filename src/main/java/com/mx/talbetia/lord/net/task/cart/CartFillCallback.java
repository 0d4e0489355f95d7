package com.mx.talbetia.lord.net.task.cart;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;

/** Puts a loaded cart into AppCache.cartGoods (on the main thread), then hands on to the callbacks. */
class CartFillCallback implements LoadCallback {
	final CartResponse task;
	private final LoadCallback[] callbacks;

	CartFillCallback(CartResponse task, LoadCallback[] callbacks) {
		this.task = task;
		this.callbacks = callbacks;
	}

	@Override
	public void onSuccess() {
		if (task.resultCode == 1000) {
			AppCache.cartGoods.clear();
			AppCache.cartGoods.addAll(task.rows);
		}
		for (LoadCallback callback : callbacks) {
			callback.onSuccess();
		}
	}

	@Override
	public void onFailure() {
		for (LoadCallback callback : callbacks) {
			callback.onFailure();
		}
	}
}
