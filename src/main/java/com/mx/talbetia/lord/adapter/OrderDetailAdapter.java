/*
 * Lists the goods of one order from parsed maps. Each row shows the name, the currency symbol
 * before the unit price, the count formatted through the count_times string, and the picture. The
 * inflater is fetched once in the constructor from the context's layout service and reused for
 * every new row.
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
import com.mx.store8611.R;
import com.mx.talbetia.lord.common.util.TextUtil;

import java.util.ArrayList;

/**
 * 订单详情的商品列表适配器：图片、名称、单价和数量
 */
public class OrderDetailAdapter extends BaseAdapter {

	Context context;

	private LayoutInflater inflater;

	ArrayList<LinkedTreeMap<String, Object>> items;

	public OrderDetailAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> list) {
		this.context = context;
		this.items = list;
		// The context must be non-null at construction; the same context later supplies the string
		// resources.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is refilled field by field, so every text view must be set on
		// each bind.
		View view = convertView != null ? convertView : inflater.inflate(R.layout.order_detail_goods_item, parent, false);
		LinkedTreeMap<String, Object> goods = items.get(position);
		((TextView) view.findViewById(R.id.order_goods_name)).setText(TextUtil.text(goods, "name"));
		((TextView) view.findViewById(R.id.order_goods_price)).setText(context.getResources().getString(R.string.currency_symbol) + TextUtil.text(goods, "price"));
		((TextView) view.findViewById(R.id.order_goods_count)).setText(context.getResources().getString(R.string.count_times, TextUtil.text(goods, "count")));
		// Only a non-empty "pic" starts a load; for example, a missing key gives "" from
		// TextUtil.text, and the load is skipped.
		if (TextUtil.text(goods, "pic").length() != 0) {
			MyApplication.getInstance().imageLoader.displayImage(TextUtil.text(goods, "pic"), (ImageView) view.findViewById(R.id.order_goods_pic),
					MyApplication.getInstance().imageOptions);
		}
		return view;
	}
}
