package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.task.load.WeekRecommendTask;
import com.mx.store8611.R;

/**
 * 本周推荐回调：保存到 weekGoodsList，显示最多三件商品；没有推荐时隐藏整块
 */
class WeekRecommendCallback implements LoadCallback {
	final HomeStoreActivity activity;
	private final WeekRecommendTask task;
	private final Context context;

	WeekRecommendCallback(HomeStoreActivity activity, WeekRecommendTask task, Context context) {
		this.activity = activity;
		this.task = task;
		this.context = context;
	}

	@Override
	public void onSuccess() {
		activity.weekGoodsLoading = false;
		if (task.status != 1000 || task.data == null || task.data.size() == 0) {
			activity.todaysRecommendationLayout.setVisibility(View.GONE);
			return;
		}
		activity.weekGoodsList = task.data;
		activity.todaysRecommendationLayout.setVisibility(View.VISIBLE);
		RelativeLayout[] layouts = { activity.recommendGoodsLayout, activity.recommendGoodsLayout2,
				activity.recommendGoodsLayout3 };
		ImageView[] images = { activity.recommendGoodsImage, activity.recommendGoodsImage2,
				activity.recommendGoodsImage3 };
		TextView[] names = { activity.recommendGoodsContent, activity.recommendGoodsContent2,
				activity.recommendGoodsContent3 };
		TextView[] prices = { activity.recommendGoodsPrice, activity.recommendGoodsPrice2,
				activity.recommendGoodsPrice3 };
		for (int i = 0; i < layouts.length; i++) {
			if (i < task.data.size()) {
				activity.bindRecommendItem(context, i, images[i], names[i], prices[i], layouts[i], task.data);
			} else {
				layouts[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onFailure() {
		activity.weekGoodsLoading = false;
		Toast.makeText(context, context.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}
}
