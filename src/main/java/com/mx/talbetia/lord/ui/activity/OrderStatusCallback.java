/*
 * Called when OrderStatusTask finishes: its data map is kept on HomeShopActivity as
 * myCenterOrderStatus, and five badge views are filled from "unpay", "wait", "road", "evaluate"
 * and "refund". A failure leaves the badges as they were.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.task.async.mall.OrderStatusTask;

/**
 * Keeps the order-state counts of My center and shows each number, hiding the empty ones.
 */
class OrderStatusCallback implements LoadCallback {

	final HomeShopActivity activity;

	private final OrderStatusTask task;

	OrderStatusCallback(HomeShopActivity activity, OrderStatusTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		// No data keeps the previous counts and badges.
		if (task.data == null) {
			return;
		}
		activity.myCenterOrderStatus = task.data;
		show(activity.noPayNum, "unpay");
		show(activity.noDeliveryNum, "wait");
		show(activity.noGoodsNum, "road");
		show(activity.noEvaluationNum, "evaluate");
		show(activity.noRefundNum, "refund");
	}

	private void show(TextView numView, String key) {
		Object count = task.data.get(key);
		// A missing or empty value hides the badge; "3" shows it with 3.
		boolean has = count != null && count.toString().length() != 0;
		numView.setText(has ? count.toString() : "");
		numView.setVisibility(has ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure() {
	}
}
