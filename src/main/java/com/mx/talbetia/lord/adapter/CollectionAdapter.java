/*
 * Binds favourites rows from parsed maps, using one layout for goods and stores and switching the
 * second line on type. Goods show the currency symbol and a price, preferring "dprice" over
 * "price"; stores show the trimmed "info". A CollectionItemClickListener made on each bind reads
 * the package-private context, items and type to open the right screen.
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
 * 我的收藏列表适配器：收藏的商品（名称、价格）或店铺（名称、简介），点击进入商品详情或店铺
 * */
public class CollectionAdapter extends BaseAdapter {
	/**
	 * Package-private so that CollectionItemClickListener can reach the context and the list.
	 */
	final Context context;
	final ArrayList<LinkedTreeMap<String, Object>> items;
	/** "GoodsCollection" or "StoreCollection", as the screen was opened. */
	final String type;

	public CollectionAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items, String type) {
		this.context = context;
		this.items = items;
		this.type = type;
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
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.collection_item, parent, false);
		LinkedTreeMap<String, Object> item = items.get(position);
		((TextView) row.findViewById(R.id.collection_name)).setText(TextUtil.format(TextUtil.text(item, "name")));
		TextView info = (TextView) row.findViewById(R.id.collection_info);
		if ("GoodsCollection".equals(type)) {
			// An empty "dprice" falls back to "price"; for example, dprice missing and price
			// "12.5" shows the currency symbol followed by 12.5.
			String price = TextUtil.text(item, "dprice").length() != 0 ? TextUtil.text(item, "dprice") : TextUtil.text(item, "price");
			info.setText(context.getResources().getString(R.string.currency_symbol) + price);
		} else {
			info.setText(TextUtil.format(TextUtil.text(item, "info")));
		}
		ImageView pic = (ImageView) row.findViewById(R.id.collection_pic);
		// A missing "pic" reaches the loader as an empty string, for which the application's
		// options show default_pic.
		MyApplication.getInstance().imageLoader.displayImage(TextUtil.text(item, "pic"), pic, MyApplication.getInstance().imageOptions);
		row.setOnClickListener(new CollectionItemClickListener(this, position));
		return row;
	}
}
