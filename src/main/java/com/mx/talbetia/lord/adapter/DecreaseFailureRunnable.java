package com.mx.talbetia.lord.adapter;

import android.view.View;
import android.widget.Toast;

import com.mx.store8611.R;

/**
 * Runs on the UI thread after a failed decrease. It makes the button clickable again and shows the
 * reduce_failure toast, using the context reached through callback, listener and adapter.
 */
class DecreaseFailureRunnable implements Runnable {

	final DecreaseCallback owner;
	private final View button;

	DecreaseFailureRunnable(DecreaseCallback owner, View button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void run() {
		button.setClickable(true);
		Toast.makeText(
				owner.owner.owner.context,
				owner.owner.owner.context.getResources()
						.getString(R.string.reduce_failure),
				Toast.LENGTH_SHORT).show();
	}
}
