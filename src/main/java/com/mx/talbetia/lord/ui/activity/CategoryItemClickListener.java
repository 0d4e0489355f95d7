package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a first-level category marks it and loads its second level. The pages' adapter sets
 * it; the list's context is the activity.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final HomeShopActivity.TabPagerAdapter adapter;

	CategoryItemClickListener(HomeShopActivity.TabPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HomeShopActivity activity = (HomeShopActivity) parent.getContext();
		activity.categoryAdapter.setSelectedPosition(position);
		activity.loadCategoryDetail(true, activity.categoryData.get(position).get("id").toString());
		if (activity.brandListAdapter != null) {
			activity.brandListAdapter.notifyDataSetChanged();
		}
	}
}
