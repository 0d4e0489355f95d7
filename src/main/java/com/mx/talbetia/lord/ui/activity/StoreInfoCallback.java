/*
 * Ends a store-info load for HomeStoreActivity. Success and failure both clear homeLoading and
 * close the home pull refresh. A failure, a status other than 1000 or null data shows the failure
 * toast. Otherwise the data is kept in homeInfo and bound to the contact-seller header or the
 * store-home header, as tab chooses.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.task.load.StoreInfoTask;
import com.mx.store8611.R;

/**
 * 店铺信息回调：保存到 homeInfo，并绑定到请求它的页面（首页或联系商家）
 */
class StoreInfoCallback implements LoadCallback {
	final HomeStoreActivity activity;
	private final StoreInfoTask task;
	/**
	 * Compared with "contactseller"; any other value, null included, binds the store-home header.
	 */
	private final String tab;
	private final Context context;

	StoreInfoCallback(HomeStoreActivity activity, StoreInfoTask task, String tab, Context context) {
		this.activity = activity;
		this.task = task;
		this.tab = tab;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		// Runs before the status check, so the refresh ends even when the answer is rejected.
		activity.homeLoading = false;
		activity.homeRefreshView.onRefreshComplete();
		if (task.status != 1000 || task.data == null) {
			Toast.makeText(context, context.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
			return;
		}
		activity.homeInfo = task.data;
		if ("contactseller".equals(tab)) {
			activity.bindStoreInfo(activity.contactHeaderLogo, activity.contactHeaderName, activity.contactFansText,
					activity.contactAllBabyText, activity.contactNewText, activity.contactDiscountText,
					activity.contactBroadcastText, activity.contactCollectionText, task.data);
			// Each field is set only when its key has non-empty text, so otherwise the view keeps
			// whatever it showed before.
			if (text("info") != null) {
				activity.introduceContentText.setText(text("info"));
			}
			if (text("address") != null) {
				activity.introduceAddressText.setText(text("address"));
			}
			if (text("phone") != null) {
				activity.serviceTelephoneText.setText(text("phone"));
			}
			if (text("app_name") != null) {
				activity.shopkeeperText.setText(text("app_name"));
			}
		} else {
			activity.bindStoreInfo(activity.headerLogo, activity.headerNameText, activity.headerFansText,
					activity.allBabyText, activity.newText, activity.discountText, activity.broadcastText,
					activity.collectionText, task.data);
			// The brand picture fills the header image stretched to its bounds (FIT_XY).
			if (text("brand") != null) {
				activity.loadImage(text("brand"), activity.headerImage, ImageView.ScaleType.FIT_XY);
			}
		}
	}

	/** The value of the key as text, or null when it is missing or empty. */
	private String text(String key) {
		// Example: a missing key and a value of "" both give null, while a value of 5 gives "5".
		Object value = task.data.get(key);
		return value == null || value.toString().length() == 0 ? null : value.toString();
	}

	@Override
	public void onFailure() {
		activity.homeLoading = false;
		activity.homeRefreshView.onRefreshComplete();
		Toast.makeText(context, context.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
