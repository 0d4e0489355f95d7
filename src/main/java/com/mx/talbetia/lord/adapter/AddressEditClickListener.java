/*
 * Opens AddressEditActivity for one address row after a brief scale animation of the edit button,
 * passing the row's "id" as the "id" extra. The position is fixed when the listener is made, so it
 * must still index the adapter's items when the click happens.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.AddressEditActivity;
import com.mx.talbetia.lord.ui.view.ViewScaler;

/**
 * 地址行的编辑按钮：打开该地址的编辑页面
 */
class AddressEditClickListener implements View.OnClickListener {
	final AddressListAdapter adapter;
	private final RelativeLayout editButton;
	private final int position;

	AddressEditClickListener(AddressListAdapter adapter, RelativeLayout editButton, int position) {
		this.adapter = adapter;
		this.editButton = editButton;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewScaler.scale(editButton, 0.9f);
		Intent intent = new Intent(adapter.context, AddressEditActivity.class);
		intent.putExtra("id", adapter.items.get(position).get("id"));
		adapter.context.startActivity(intent);
	}
}
