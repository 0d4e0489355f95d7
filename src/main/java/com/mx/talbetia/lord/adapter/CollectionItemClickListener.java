/*
 * Handles a tap on a favourites row by branching on the owning adapter's type. Goods open
 * GoodsDetailsActivity with the row's "gid" and "from" set to "MyCollection". Any other type goes
 * to IntentLauncher, which opens HomeStoreActivity with the same tag and the whole list.
 */
package com.mx.talbetia.lord.adapter;

import android.content.Intent;
import android.view.View;

import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.view.IntentLauncher;
import com.mx.talbetia.lord.ui.view.ViewScaler;

/**
 * Opens the favourite of the row: the goods' details, or the store's page.
 */
class CollectionItemClickListener implements View.OnClickListener {

	final CollectionAdapter owner;
	private final int position;

	CollectionItemClickListener(CollectionAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Scales the tapped row as feedback before navigating.
		ViewScaler.scale(v, 0.95f);
		if ("GoodsCollection".equals(owner.type)) {
			Intent intent = new Intent(owner.context, GoodsDetailsActivity.class);
			intent.putExtra("gid", TextUtil.text(owner.items.get(position), "gid"));
			intent.putExtra("from", "MyCollection");
			owner.context.startActivity(intent);
		} else {
			IntentLauncher.launch(position, owner.context, HomeStoreActivity.class, "MyCollection", owner.items);
		}
	}
}
