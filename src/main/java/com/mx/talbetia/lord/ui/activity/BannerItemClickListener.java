package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * A banner page opens the mall event of its entry's id. The page's view was made by the
 * activity, so its context is the activity.
 */
class BannerItemClickListener implements View.OnClickListener {
	final HomeShopActivity.BannerPagerAdapter adapter;
	private final int position;

	BannerItemClickListener(HomeShopActivity.BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		HomeShopActivity activity = (HomeShopActivity) v.getContext();
		if (activity.homeBannerData == null || position >= activity.homeBannerData.size()
				|| activity.homeBannerData.get(position).get("id") == null) {
			return;
		}
		Intent intent = new Intent(activity, MallEventActivity.class);
		intent.putExtra("id", activity.homeBannerData.get(position).get("id").toString());
		intent.putExtra("from", "homeShop");
		activity.startActivity(intent);
	}
}
