package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.api.LoginTask;

class SavedLoginCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final LoginTask response;

	SavedLoginCallback(HomeShopActivity activity, LoginTask response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onSuccess() {
		// Signed in again with the saved account: the home shows the user as after a login.
		if (response.code == 1000) {
			activity.refreshUserPages();
		}
	}

	@Override
	public void onFailure() {
	}
}
