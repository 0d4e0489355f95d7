/*
 * The tapped position indexes activity.orderList directly, so the list must show orderList's rows
 * in the same order with no header rows before them.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped order's details with its order code.
 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final MyOrderActivity activity;

	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, MyOrderDetailActivity.class);
		// "order_code" is read as any object and passed on as text under the same key.
		intent.putExtra("order_code", activity.orderList.get(position).get("order_code").toString());
		activity.startActivity(intent);
	}
}
