/*
 * Finishes an address save. Status 1000 closes the edit screen; any other status, or a failed
 * request, shows the same submit_failure toast and keeps the form as typed so it can be sent
 * again.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.store8611.R;

class AddressSaveCallback implements LoadCallback {
	final AddressEditActivity activity;
	private final RequestTask response;

	AddressSaveCallback(AddressEditActivity activity, RequestTask response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onSuccess() {
		// Saved: back to the list, which reloads on its start.
		if (response.status == 1000) {
			activity.finish();
		} else {
			// A non-1000 answer is handled exactly like a failed request.
			Toast.makeText(activity, activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure() {
		Toast.makeText(activity, activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
	}
}
