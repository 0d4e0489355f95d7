/*
 * Turns the ADDRESSLIST answer into the address screen's adapter. A status-1000 list result is
 * used as it is, and anything else becomes an empty list. With a selectedId the adapter is built
 * in its selecting form. A failed request only shows a toast and leaves the previous list in
 * place.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.AddressListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.store8611.R;

import java.util.ArrayList;

class AddressListCallback implements LoadCallback {
	final AddressActivity activity;
	private final RequestTask response;

	AddressListCallback(AddressActivity activity, RequestTask response) {
		this.activity = activity;
		this.response = response;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess() {
		// 1001 (no address yet) shows an empty list.
		ArrayList<LinkedTreeMap<String, String>> list = response.status == 1000 && response.result instanceof ArrayList
				? (ArrayList<LinkedTreeMap<String, String>>) response.result : new ArrayList<LinkedTreeMap<String, String>>();
		// Each success builds a new adapter that replaces the old one, so the reload on every
		// onStart never adds rows twice.
		activity.addressAdapter = activity.selectedId != null ? new AddressListAdapter(activity, list, activity.selectedId)
				: new AddressListAdapter(activity, list);
		activity.addressList.setAdapter(activity.addressAdapter);
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.load_failure), Toast.LENGTH_SHORT).show();
	}
}
