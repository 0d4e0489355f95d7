/*
 * Adapts a list of store maps for the brand street screen. It holds the HomeShopActivity rather
 * than a plain context because filling each row is delegated to that activity's fillShopCard,
 * which receives the position, the picture and name views, and the whole list. Taps open
 * HomeStoreActivity through IntentLauncher with the tag "HOMESHOP".
 */
package com.mx.talbetia.lord.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.view.IntentLauncher;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 品牌街店铺列表：店铺图片（按 fillShopCard 的规则）和名称，点击进入该店铺
 * */
public class BrandRecommendAdapter extends BaseAdapter {
	private final HomeShopActivity activity;
	private final ArrayList<LinkedTreeMap<String, Object>> items;

	public BrandRecommendAdapter(HomeShopActivity activity, ArrayList<LinkedTreeMap<String, Object>> items) {
		this.activity = activity;
		this.items = items;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.brand_shop_item, parent, false);
		// fillShopCard decides what each card shows; this adapter only supplies the views.
		activity.fillShopCard(position, (ImageView) row.findViewById(R.id.brand_shop_pic),
				(TextView) row.findViewById(R.id.brand_shop_name), items);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each bind replaces the listener, so a recycled row opens the store it now shows.
				IntentLauncher.launch(position, activity, HomeStoreActivity.class, "HOMESHOP", items);
			}
		});
		return row;
	}
}
