package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the banner page that bannerIndex points at; BannerSlideRunnable asks for it every 2 s.
 */
class BannerHandler extends Handler {
	final HomeShopActivity activity;

	BannerHandler(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.bannerPager.setCurrentItem(activity.bannerIndex.get());
	}
}
