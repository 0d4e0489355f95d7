/*
 * Handles the answer to following a store. Success reloads the store home for the same tab rather
 * than changing the view here. Failure lowers homeLoading and shows the failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.store8611.R;

/**
 * 关注店铺回调：应答后重新加载店铺信息，由它显示服务器上的关注状态和粉丝数
 */
class FavoriteAddCallback implements LoadCallback {
	final HomeStoreActivity activity;
	private final String tab;

	FavoriteAddCallback(HomeStoreActivity activity, String tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public void onSuccess() {
		// homeLoading stays raised until the store info answers.
		activity.loadStoreHome(activity, null, true, tab);
	}

	@Override
	public void onFailure() {
		// Lowered only here, because on success the reload carries the flag on.
		activity.homeLoading = false;
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
