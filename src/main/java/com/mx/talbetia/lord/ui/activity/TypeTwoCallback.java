package com.mx.talbetia.lord.ui.activity;

import android.widget.ImageView;

import com.mx.talbetia.lord.adapter.BrandListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.task.async.mall.TypeTwoTask;

import java.util.ArrayList;

/**
 * Shows a first-level category's second level in the right-hand list (kept in brandData, which
 * loadCategoryDetail empties before asking) and its billboard picture above it.
 */
class TypeTwoCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final TypeTwoTask task;

	TypeTwoCallback(HomeShopActivity activity, TypeTwoTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		if (activity.brandData == null) {
			activity.brandData = new ArrayList<>();
		}
		activity.brandData.clear();
		if (task.code == 1000) {
			activity.brandData.addAll(task.data);
			if (task.pic != null && task.pic.length() != 0) {
				MyApplication.getInstance().imageLoader.displayImage(task.pic, activity.categoryBillboardPic,
						MyApplication.getInstance().imageOptions, new ScaleTypeLoadingListener(activity, ImageView.ScaleType.FIT_XY));
			}
		}
		if (activity.brandListAdapter == null) {
			activity.brandListAdapter = new BrandListAdapter(activity, activity.brandData);
			activity.categoryDetailList.setAdapter(activity.brandListAdapter);
		} else {
			activity.brandListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
	}
}
