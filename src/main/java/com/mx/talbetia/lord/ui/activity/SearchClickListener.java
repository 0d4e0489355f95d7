package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * Searches the typed word: it goes to the front of the search history unless it is already in it
 * (saved as JSON under "search", as the voice search does) and the goods list opens with it as
 * "wd"; an empty box asks for a product name.
 */
class SearchClickListener implements View.OnClickListener {
	final SearchActivity activity;

	SearchClickListener(SearchActivity activity) { this.activity = activity; }

	public void onClick(View view) {
		activity.keyword = activity.searchEdit.getText().toString().trim();
		if (activity.keyword.length() == 0)
		{
			Toast.makeText(activity, activity.getResources().getString(R.string.declare_search_commodity_name), Toast.LENGTH_SHORT).show();
			return;
		}
		if (AppCache.searchHistory == null)
		{
			AppCache.searchHistory = new ArrayList<String>();
		}
		if (!AppCache.searchHistory.contains(activity.keyword))
		{
			AppCache.searchHistory.add(0, activity.keyword);
			PreferenceHelper.getInstance().getEditor()
					.putString("search", JsonUtil.toJson(AppCache.searchHistory)).commit();
		}
		Intent loSearchIntent = new Intent(activity, CommonGoodsListActivity.class);
		loSearchIntent.putExtra("wd", activity.keyword);
		if (activity.typeSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.type_store)))
		{
			loSearchIntent.putExtra("from", 2);
		}
		else
		{
			loSearchIntent.putExtra("from", 1);
		}
		activity.startActivity(loSearchIntent);
	}
}
