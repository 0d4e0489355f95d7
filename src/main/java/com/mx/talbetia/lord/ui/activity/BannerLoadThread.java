package com.mx.talbetia.lord.ui.activity;

/**
 * Loads the home banners off the main thread, then has the message handler build their pages.
 */
class BannerLoadThread extends Thread {
	final HomeShopActivity activity;

	BannerLoadThread(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadHomeBanners();
		activity.messageHandler.sendEmptyMessage(1);
	}
}
