package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.BrandRecommendAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.task.async.mall.ShopListTask;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * Puts a page of the brand page's shops into AppCache.brandShops (after the shown ones when
 * paging, in their place otherwise), shows the first six in the recommended cards and all in the
 * shop list. An empty page shows the "no more" text, which stops the paging until a refresh.
 */
class BrandShopListCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final ShopListTask task;

	BrandShopListCallback(HomeShopActivity activity, ShopListTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		finish();
		if (AppCache.brandShops == null) {
			AppCache.brandShops = new ArrayList<>();
		} else if (!task.loadMore) {
			AppCache.brandShops.clear();
		}
		AppCache.brandShops.addAll(task.data);
		activity.brandNoGoodsText.setVisibility(task.code == 1000 && task.data.size() != 0 ? View.GONE : View.VISIBLE);
		ImageView[] icons = {activity.brandRecommendImage1, activity.brandRecommendImage2, activity.brandRecommendImage3,
				activity.brandRecommendImage4, activity.brandRecommendImage5, activity.brandRecommendImage6};
		TextView[] names = {activity.brandRecommendName1, activity.brandRecommendName2, activity.brandRecommendName3,
				activity.brandRecommendName4, activity.brandRecommendName5, activity.brandRecommendName6};
		for (int i = 0; i < icons.length && i < AppCache.brandShops.size(); i++) {
			activity.fillShopCard(i, icons[i], names[i], AppCache.brandShops);
		}
		if (activity.brandFirstLoad) {
			activity.brandFirstLoad = false;
			activity.brandRecommendAdapter = new BrandRecommendAdapter(activity, AppCache.brandShops);
			activity.brandListView.setAdapter(activity.brandRecommendAdapter);
		} else {
			activity.brandRecommendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
		finish();
		Toast.makeText(activity, R.string.failure, Toast.LENGTH_SHORT).show();
	}

	private void finish() {
		activity.brandRequested = false;
		activity.brandLoadingLayout.setVisibility(View.GONE);
		activity.brandPullRefresh.onRefreshComplete();
	}
}
