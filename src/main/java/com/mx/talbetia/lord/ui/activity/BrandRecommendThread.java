package com.mx.talbetia.lord.ui.activity;

/**
 * Loads the brand page's recommended shop off the main thread, which its request would hold up.
 */
class BrandRecommendThread extends Thread {
	final HomeShopActivity activity;

	BrandRecommendThread(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadBrandRecommend();
	}
}
