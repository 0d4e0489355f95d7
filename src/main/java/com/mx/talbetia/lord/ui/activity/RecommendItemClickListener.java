/*
 * One listener is made for each recommended item on HomeStoreActivity. It finds the item's data by
 * index in the list it was given, so that list must keep its order while the view is shown.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.ViewScaler;

import java.util.ArrayList;

/** A recommended goods of the week opens its details. */
class RecommendItemClickListener implements View.OnClickListener {
	final HomeStoreActivity activity;
	private final ArrayList<LinkedTreeMap<String, Object>> list;
	private final int index;
	private final RelativeLayout layout;
	private final Context context;

	RecommendItemClickListener(HomeStoreActivity activity, ArrayList<LinkedTreeMap<String, Object>> list, int index,
			RelativeLayout layout, Context context) {
		this.activity = activity;
		this.list = list;
		this.index = index;
		this.layout = layout;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The item's layout, not the tapped view, gets the press scale.
		ViewScaler.scale(layout, 0.95f);
		Intent intent = new Intent(context, GoodsDetailsActivity.class);
		// The item's "id" is sent as text under "gid".
		intent.putExtra("gid", list.get(index).get("id").toString());
		context.startActivity(intent);
	}
}
