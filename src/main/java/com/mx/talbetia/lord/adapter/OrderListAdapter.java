/*
 * Builds order rows from parsed maps: the shop's "app_name", a state word from state(), the sum
 * after the currency symbol, one line per goods entry, and the first goods entry's picture.
 * getView joins the goods into a newline-separated block. state maps the "mstatus", "type" and
 * "paytype" strings to one of five string resources.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 我的订单列表适配器：店铺、商品、金额和状态
 */
public class OrderListAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;

	ArrayList<LinkedTreeMap<String, Object>> items;

	public OrderListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		this.context = context;
		this.items = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.order_list_item, parent, false);
		LinkedTreeMap<String, Object> order = items.get(position);
		((TextView) view.findViewById(R.id.order_item_shop)).setText(TextUtil.text(order, "app_name"));
		((TextView) view.findViewById(R.id.order_item_state)).setText(state(order));
		((TextView) view.findViewById(R.id.order_item_sum)).setText(context.getResources().getString(R.string.currency_symbol) + TextUtil.text(order, "sum"));
		StringBuilder goodsText = new StringBuilder();
		// If "goods" is not an ArrayList, for example when it is missing, an empty list is used,
		// so the loop and the picture check still run safely.
		ArrayList<LinkedTreeMap<String, Object>> goods = order.get("goods") instanceof ArrayList
				? (ArrayList<LinkedTreeMap<String, Object>>) order.get("goods") : new ArrayList<LinkedTreeMap<String, Object>>();
		for (LinkedTreeMap<String, Object> line : goods) {
			// A newline is added only when text already exists, so entries A and B give A's line,
			// one break, then B's line, with no trailing break.
			goodsText.append(goodsText.length() == 0 ? "" : "\n").append(TextUtil.text(line, "name"))
					.append(" ").append(context.getResources().getString(R.string.count_times, TextUtil.text(line, "count")));
		}
		((TextView) view.findViewById(R.id.order_item_goods)).setText(goodsText.toString());
		ImageView pic = (ImageView) view.findViewById(R.id.order_item_pic);
		// The first goods entry's picture stands for the whole order, and only when that entry has
		// a non-empty "pic".
		if (goods.size() != 0 && TextUtil.text(goods.get(0), "pic").length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(TextUtil.text(goods.get(0), "pic"), pic, MyApplication.getInstance().imageOptions);
		}
		return view;
	}

	/** The order's state in words: cancelled, unpaid (online and not paid), waiting for delivery, on the road or done. */
	private String state(LinkedTreeMap<String, Object> order) {
		String mstatus = TextUtil.text(order, "mstatus");
		int state;
		if (mstatus.equals("0")) {
			state = R.string.become_invalid;
		} else if (mstatus.equals("1")) {
			// Status "1" splits further: type "0" together with paytype "2" reads as unpaid, and
			// every other pairing, such as type "0" with paytype "1", reads as waiting for
			// delivery.
			state = TextUtil.text(order, "type").equals("0") && TextUtil.text(order, "paytype").equals("2") ? R.string.order_unpaid : R.string.send_the_goods;
		} else if (mstatus.equals("2")) {
			state = R.string.the_delivery_of;
		} else {
			// Any other mstatus, including the empty text from a missing key, falls through to the
			// done state.
			state = R.string.the_deal;
		}
		return context.getResources().getString(state);
	}
}
