package com.mx.talbetia.lord.ui.activity;

import android.support.v4.view.ViewPager;

import com.mx.talbetia.lord.adapter.CategoryListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.task.async.mall.MallTypeTask;
import com.mx.store8611.R;

/**
 * Keeps the first-level categories in categoryData, which the home hot market and the category
 * page share. Asked for by the home page ("HomePage") it fills the five hot-market slots; asked
 * for by the category page ("MallType") it lists them and loads the first one's second level.
 */
class MallTypeCallback implements LoadCallback {
	final HomeShopActivity activity;
	private final MallTypeTask task;
	private final String typeKey;

	MallTypeCallback(HomeShopActivity activity, MallTypeTask task, String typeKey) {
		this.activity = activity;
		this.task = task;
		this.typeKey = typeKey;
	}

	@Override
	public void onSuccess() {
		if (task.code != 1000 || task.data.size() == 0) {
			return;
		}
		if (typeKey.equals("HomePage")) {
			if (activity.categoryData == null) {
				activity.categoryData = task.data;
			}
			int size = activity.categoryData.size();
			if (size > 0) activity.fillHotMarketItem(0, activity.hotMarketName1, activity.hotMarketDescribe1, activity.hotMarketLog1, activity.categoryData);
			if (size > 1) activity.fillHotMarketItem(1, activity.hotMarketName2, activity.hotMarketDescribe2, activity.hotMarketLog2, activity.categoryData);
			if (size > 2) activity.fillHotMarketItem(2, activity.hotMarketName3, activity.hotMarketDescribe3, activity.hotMarketLog3, activity.categoryData);
			if (size > 3) activity.fillHotMarketItem(3, activity.hotMarketName4, activity.hotMarketDescribe4, activity.hotMarketLog4, activity.categoryData);
			if (size > 4) activity.fillHotMarketItem(4, activity.hotMarketName5, activity.hotMarketDescribe5, activity.hotMarketLog5, activity.categoryData);
		} else if (activity.categoryAdapter == null) {
			activity.categoryData = task.data;
			activity.categoryAdapter = new CategoryListAdapter(activity, activity.categoryData);
			activity.categoryListView.setAdapter(activity.categoryAdapter);
			// The listener belongs to the pages' adapter, as when setPrimaryItem sets it.
			ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
			activity.categoryListView.setOnItemClickListener(new CategoryItemClickListener((HomeShopActivity.TabPagerAdapter) pager.getAdapter()));
			activity.loadCategoryDetail(true, activity.categoryData.get(0).get("id").toString());//默认加载第一个一级分类
		}
	}

	@Override
	public void onFailure() {
		if (typeKey.equals("HomePage")) {
			activity.typeRequested = false;
		}
	}
}
