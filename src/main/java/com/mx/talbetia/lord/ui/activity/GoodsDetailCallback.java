/*
 * Takes the goods-detail answer for GoodsDetailsActivity. A 1000 code with goods hands them to
 * showGoods, any other answer shows a not-found toast, and a failed request shows the general
 * failure toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.goods.GoodsDetailTask;
import com.mx.store8611.R;

class GoodsDetailCallback implements LoadCallback {
	final GoodsDetailsActivity activity;

	private final GoodsDetailTask task;

	GoodsDetailCallback(GoodsDetailsActivity activity, GoodsDetailTask task) {
		this.activity = activity;
		this.task = task;
	}

	/** A 1000 answer shows the goods; any other leaves the page empty with a toast. */
	public void onSuccess() {
		// A 1000 code that carries no goods is also treated as not found.
		if (task.resultCode == 1000 && task.goods != null) {
			activity.showGoods(task.goods);
		} else {
			Toast.makeText(activity, R.string.goods_details_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	public void onFailure() {
		Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
	}
}
