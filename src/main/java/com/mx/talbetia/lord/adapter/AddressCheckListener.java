/*
 * Reacts only to a row's checkbox becoming checked, in selection mode. It copies that row's
 * address fields into the shared AppCache.selectedAddress, renaming "id" to "aid", then ends the
 * hosting screen with RESULT_OK so the screen that opened it can read the choice.
 */
package com.mx.talbetia.lord.adapter;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;

/**
 * 选择模式下勾选地址：该地址成为已选地址并返回确认订单
 */
class AddressCheckListener implements CompoundButton.OnCheckedChangeListener {
	final AddressListAdapter adapter;
	private final int position;

	AddressCheckListener(AddressListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			LinkedTreeMap<String, String> item = adapter.items.get(position);
			// A fresh map replaces the previous selection, so no field from an earlier choice
			// survives.
			AppCache.selectedAddress = new LinkedTreeMap<String, String>();
			AppCache.selectedAddress.put("address", item.get("address"));
			AppCache.selectedAddress.put("aid", item.get("id"));
			AppCache.selectedAddress.put("phone", item.get("phone"));
			AppCache.selectedAddress.put("receiver", item.get("receiver"));
			// The adapter's context must be an Activity, or this cast throws.
			Activity activity = (Activity) adapter.context;
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
