package com.mx.talbetia.lord.ui.activity;

/**
 * While the activity runs, moves the banner on one page every 2 s once its pages are built.
 */
class BannerSlideRunnable implements Runnable {
	final HomeShopActivity activity;

	BannerSlideRunnable(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while (activity.running) {
			if (activity.bannerStarted) {
				activity.advanceBanner();
				activity.bannerHandler.sendEmptyMessage(0);
			} else {
				try {
					Thread.sleep(200L);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
