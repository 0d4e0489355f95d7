/*
 * Fills the home page's early-buy panel from a snap-up answer and starts its countdown. On a 1000
 * answer with at least one goods, the list goes into AppCache.buyEarly and the first item fills
 * the activity's name, price and picture views. Message 2 then goes to the activity's handler,
 * which reads the end time from that cached list. A failed request only lowers the activity's
 * buyEarlyRequested flag.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Paint;
import android.widget.ImageView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.task.async.mall.SnapUpResponse;
import com.mx.store8611.R;

/**
 * Shows the early-buy item: picture, name, the price struck through beside the snap-up price,
 * and starts its countdown.
 */
class BuyEarlyCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final SnapUpResponse task;

	BuyEarlyCallback(HomeShopActivity activity, SnapUpResponse task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onSuccess() {
		// Any other code, or no goods, leaves the panel and AppCache.buyEarly as they were.
		if (task.resultCode != 1000 || task.goods == null || task.goods.size() == 0) {
			return;
		}
		// Stored before message 2 is sent, since the handler reads the end time from this list.
		AppCache.buyEarly = task.goods;
		LinkedTreeMap<String, Object> item = task.goods.get(0);
		String symbol = activity.getResources().getString(R.string.currency_symbol);
		String price = item.get("price") == null ? "" : item.get("price").toString();
		// An absent or empty dprice falls back to the price, so price 120 with no dprice shows the
		// symbol and 120 on both lines.
		String snapUpPrice = item.get("dprice") == null || item.get("dprice").toString().length() == 0 ? price : item.get("dprice").toString();
		activity.startEarlyDescribe.setText(item.get("name") == null ? "" : item.get("name").toString());
		activity.startEarlyOriginalPrice.setText(symbol + price);
		// The strike flag is OR-ed into the existing paint flags, so the others stay set.
		activity.startEarlyOriginalPrice.setPaintFlags(activity.startEarlyOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		activity.startEarlyDiscountPrice.setText(symbol + snapUpPrice);
		if (item.get("pic") != null) {
			MyApplication.getInstance().imageLoader.displayImage(item.get("pic").toString(), activity.startEarlyLog,
					MyApplication.getInstance().imageOptions, new ScaleTypeLoadingListener(activity, ImageView.ScaleType.FIT_CENTER));
		}
		// Dropping a pending message 2 first keeps one countdown chain; without it, each answer
		// would add another once-a-second tick.
		activity.messageHandler.removeMessages(2);
		activity.messageHandler.sendEmptyMessage(2);//倒计时
	}

	@Override
	public void onFailure() {
		activity.buyEarlyRequested = false;
	}
}
