/*
 * Opens MallEventActivity for the event at a fixed row position. It scales the row's click area
 * first and tags the intent with "from" set to "MallEventList".
 */
package com.mx.talbetia.lord.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mx.talbetia.lord.ui.activity.MallEventActivity;
import com.mx.talbetia.lord.ui.view.ViewScaler;

/**
 * Opens the event of the row in MallEventActivity.
 */
class EventItemClickListener implements View.OnClickListener {

	final EventListAdapter owner;
	private final RelativeLayout clickArea;
	private final int position;

	EventItemClickListener(EventListAdapter owner, RelativeLayout clickArea, int position) {
		this.owner = owner;
		this.clickArea = clickArea;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ViewScaler.scale(clickArea, 0.95f);
		Object id = owner.items.get(position).get("id");
		Intent intent = new Intent(owner.context, MallEventActivity.class);
		// A missing "id" is sent as an empty string rather than null, so the extra is always a
		// String.
		intent.putExtra("id", id == null ? "" : id.toString());
		intent.putExtra("from", "MallEventList");
		owner.context.startActivity(intent);
	}
}
