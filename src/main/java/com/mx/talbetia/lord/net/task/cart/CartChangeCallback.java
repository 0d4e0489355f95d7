package com.mx.talbetia.lord.net.task.cart;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * A cart change (NUMEDIT, CARCUT) succeeds only with code 1000; a refused change (beyond stock,
 * below 1, not in the cart) reaches the callbacks as a failure, like an unanswered one.
 */
class CartChangeCallback implements LoadCallback {
	final RequestTask task;
	private final LoadCallback[] callbacks;

	CartChangeCallback(RequestTask task, LoadCallback[] callbacks) {
		this.task = task;
		this.callbacks = callbacks;
	}

	@Override
	public void onSuccess() {
		for (LoadCallback callback : callbacks) {
			if (task.status == 1000) {
				callback.onSuccess();
			} else {
				callback.onFailure();
			}
		}
	}

	@Override
	public void onFailure() {
		for (LoadCallback callback : callbacks) {
			callback.onFailure();
		}
	}
}
