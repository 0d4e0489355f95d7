/*
 * Ends a store-type load, clearing typeLoading on both outcomes. Status 1000 with a non-empty list
 * stores it in typeList, shows the category layout and fills its gallery. Any other answer hides
 * the layout. A failure only shows a toast and leaves the layout as it was.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.task.load.StoreTypeTask;
import com.mx.store8611.R;

/**
 * 店铺分类回调：保存到 typeList 并填充分类画廊；没有分类时隐藏
 */
class StoreTypeCallback implements LoadCallback {
	final HomeStoreActivity activity;
	private final StoreTypeTask task;
	private final Context context;

	StoreTypeCallback(HomeStoreActivity activity, StoreTypeTask task, Context context) {
		this.activity = activity;
		this.task = task;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		activity.typeLoading = false;
		// An empty or rejected answer leaves typeList holding its previous list.
		if (task.status == 1000 && task.data != null && task.data.size() != 0) {
			activity.typeList = task.data;
			activity.categoryLayout.setVisibility(View.VISIBLE);
			activity.fillCategoryGallery(context, task.data, activity.categoryGallery);
		} else {
			activity.categoryLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure() {
		activity.typeLoading = false;
		Toast.makeText(context, context.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
