package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.mx.talbetia.lord.data.AppCache;

/**
 * Message 1 (the banners are loaded) builds the banner pages and dots and starts their sliding.
 * Message 2 shows the early-buy countdown and comes again a second later while time is left.
 */
class HomeShopMessageHandler extends Handler {
	final HomeShopActivity activity;

	HomeShopMessageHandler(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://轮播数据已加载
			activity.loadBannerViews();
			activity.buildBannerDots();
			activity.bannerPager.setAdapter(activity.bannerAdapter);
			activity.bannerPager.setOnPageChangeListener(activity.new DotPageListener());
			activity.bannerStarted = true;
			break;
		case 2://早购倒计时
			if (AppCache.buyEarly == null || AppCache.buyEarly.size() == 0 || AppCache.buyEarly.get(0).get("endtime") == null) {
				break;
			}
			long left = (long) Double.parseDouble(AppCache.buyEarly.get(0).get("endtime").toString()) - System.currentTimeMillis();
			left = Math.max(0L, left / 1000L);
			activity.startEarlyDay.setText(String.format("%02d", left / 86400L));
			activity.startEarlyHour.setText(String.format("%02d", left % 86400L / 3600L));
			activity.startEarlyMinute.setText(String.format("%02d", left % 3600L / 60L));
			activity.startEarlySecond.setText(String.format("%02d", left % 60L));
			if (left > 0 && activity.running) {
				sendEmptyMessageDelayed(2, 1000L);
			}
			break;
		default:
			break;
		}
	}
}
