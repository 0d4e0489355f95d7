/*
 * Each gallery item gets its own listener, holding the shared category list and its index. A tap
 * scales the item view by 0.95 and starts the category list page from the stored context.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.ViewScaler;

import java.util.ArrayList;

/** HomeStoreActivity's category gallery item: opens the store's goods of that category. */
class StoreCategoryItemClickListener implements View.OnClickListener {
	final HomeStoreActivity activity;
	private final ArrayList<LinkedTreeMap<String, Object>> list;
	private final int index;
	private final View itemView;
	private final Context context;

	StoreCategoryItemClickListener(HomeStoreActivity activity, ArrayList<LinkedTreeMap<String, Object>> list,
			int index, View itemView, Context context) {
		this.activity = activity;
		this.list = list;
		this.index = index;
		this.itemView = itemView;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The item view given at construction is scaled, which need not be v, the view the
		// listener was set on.
		ViewScaler.scale(itemView, 0.95f);
		Intent intent = new Intent(context, StoreBabyCategoryListActivity.class);
		// The id must be present, since toString is called on it directly. A missing name is sent
		// as an empty string instead.
		intent.putExtra("id", list.get(index).get("id").toString());
		intent.putExtra("name", list.get(index).get("name") == null ? "" : list.get(index).get("name").toString());
		context.startActivity(intent);
	}
}
