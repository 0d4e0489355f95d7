/*
 * Runs the two buttons of MyOrderDetailActivity: cancel goes through a confirm dialog whose
 * CancelOrderConfirm does the work, and submit picks the payment method by comparing
 * activity.payType with the localized strings.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.talbetia.lord.ui.view.dialog.ConfirmDialog;
import com.mx.store8611.R;

/**
 * The order detail's taps: 0 cancel (confirmed first), 1 submit with the chosen pay type.
 */
class OrderDetailClickListener implements View.OnClickListener {

	final MyOrderDetailActivity activity;

	private final int action;

	OrderDetailClickListener(MyOrderDetailActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		ViewScaler.scale(v, 0.95f);
		if (action == 0) {
			ConfirmDialog.show(activity, activity.getResources().getString(R.string.confirm_cancel_order), new CancelOrderConfirm(activity));
		} else if (activity.payType.equals(activity.getResources().getString(R.string.online_payment))) {
			activity.payOnline();
		} else if (activity.payType.equals(activity.getResources().getString(R.string.cash_on_delivery))) {
			activity.payOnDelivery();
		}
	}
}
