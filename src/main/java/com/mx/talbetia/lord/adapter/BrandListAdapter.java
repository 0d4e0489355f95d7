/*
 * Lists category entries from parsed JSON maps. Each row shows the "name" text and, when present,
 * the "img" picture through the application's shared image loader. Tapping a row hands its
 * position, the whole list and the tag "MallType" to IntentLauncher, which opens
 * ProductListActivity. getCount treats a null list as empty.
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
import com.mx.talbetia.lord.ui.activity.ProductListActivity;
import com.mx.talbetia.lord.ui.view.IntentLauncher;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 二级分类列表：图片和名称，点击打开该分类的商品列表
 * */
public class BrandListAdapter extends BaseAdapter {
	private final Context context;
	private final ArrayList<LinkedTreeMap<String, Object>> items;

	public BrandListAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> items) {
		this.context = context;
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
		// Reuses the scrap view when the list offers one, so a row layout is inflated once and
		// then refilled on each bind.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.category_detail_item, parent, false);
		LinkedTreeMap<String, Object> type = items.get(position);
		((TextView) row.findViewById(R.id.category_detail_name)).setText(type.get("name") == null ? "" : type.get("name").toString());
		// Only rows with an "img" value start a load, and the loader shows default_pic while
		// loading or on failure, per MyApplication's options.
		if (type.get("img") != null) {
			MyApplication.getInstance().imageLoader.displayImage(type.get("img").toString(),
					(ImageView) row.findViewById(R.id.category_detail_pic), MyApplication.getInstance().imageOptions);
		}
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is final, so the click uses the position from bind time; each bind sets
				// a new listener, so a reused row opens its current entry.
				IntentLauncher.launch(position, context, ProductListActivity.class, "MallType", items);
			}
		});
		return row;
	}
}
