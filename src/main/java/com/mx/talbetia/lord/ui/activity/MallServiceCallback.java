package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.LoadCallback;

/**
 * The mall's service info needs no showing: MallServiceTask keeps it in AppCache.mallService,
 * where the customer-service entry reads it when tapped. A failed request leaves it empty, and the
 * next start of the activity asks again.
 */
class MallServiceCallback implements LoadCallback {
	final HomeShopActivity activity;

	MallServiceCallback(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
	}

	@Override
	public void onFailure() {
	}
}
