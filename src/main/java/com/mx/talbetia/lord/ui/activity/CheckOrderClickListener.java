package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.talbetia.lord.ui.view.dialog.ConfirmDialog;
import com.mx.store8611.R;

/**
 * The checkout's taps: 0 the address (opens the picker), 1 the pay-type row (folds the choices
 * in or out), 2 submit (refused until a pay type is chosen, else confirmed first).
 */
class CheckOrderClickListener implements View.OnClickListener {

	final MyCheckOrderActivity activity;

	private final int action;

	CheckOrderClickListener(MyCheckOrderActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		ViewScaler.scale(v, 0.95f);
		switch (action) {
		case 0:
			activity.pickAddress();
			break;
		case 1:
			activity.payTypeGroup.setVisibility(activity.payTypeGroup.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case 2:
			if (!activity.payTypeSelected) {
				Toast.makeText(activity, R.string.choose_pay_type, Toast.LENGTH_SHORT).show();
			} else {
				ConfirmDialog.show(activity, activity.getResources().getString(R.string.confirm_submit_order), new OrderSubmitCallback(activity));
			}
			break;
		default:
			break;
		}
	}
}
