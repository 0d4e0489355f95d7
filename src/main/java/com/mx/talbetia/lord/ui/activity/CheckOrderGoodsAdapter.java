/*
 * Lists the checkout's goods from the activity's goodsList and reads that list on every call, so
 * changed counts and sizes show after notifyDataSetChanged. Each row shows the name, the unit
 * price from MyCheckOrderActivity.unitPrice after the currency symbol, and the count. Its minus
 * and plus buttons get OrderCountClickListeners with step -1 or 1 for that row's position.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mx.store8611.R;

/**
 * The goods lines of the checkout: name, price of one and count, with buttons to change the count.
 */
class CheckOrderGoodsAdapter extends BaseAdapter {

	final MyCheckOrderActivity activity;

	CheckOrderGoodsAdapter(MyCheckOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and all its texts and listeners are set again below,
		// so nothing from its former item remains.
		View view = convertView != null ? convertView
				: activity.getLayoutInflater().inflate(R.layout.check_order_goods_item, parent, false);
		((TextView) view.findViewById(R.id.check_order_line_name)).setText(String.valueOf(activity.goodsList.get(position).get("name")));
		((TextView) view.findViewById(R.id.check_order_line_price)).setText(activity.getResources().getString(R.string.currency_symbol)
				+ MyCheckOrderActivity.unitPrice(activity.goodsList.get(position)));
		((TextView) view.findViewById(R.id.check_order_line_count)).setText(String.valueOf(activity.goodsList.get(position).get("count")));
		// New listeners replace the recycled row's ones, so a tap changes the position the row now
		// shows.
		view.findViewById(R.id.check_order_line_minus).setOnClickListener(new OrderCountClickListener(activity, position, -1));
		view.findViewById(R.id.check_order_line_plus).setOnClickListener(new OrderCountClickListener(activity, position, 1));
		return view;
	}
}
