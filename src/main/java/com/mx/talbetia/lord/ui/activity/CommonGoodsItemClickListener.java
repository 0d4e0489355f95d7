package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mx.talbetia.lord.ui.view.IntentLauncher;

/**
 * A store found opens its store page; goods rows open their details themselves.
 */
class CommonGoodsItemClickListener implements AdapterView.OnItemClickListener
{
	final CommonGoodsListActivity activity;

	CommonGoodsItemClickListener(CommonGoodsListActivity activity) { this.activity = activity; }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (activity.from == 2)
		{
			IntentLauncher.launch(position, activity, HomeStoreActivity.class, "SEARCH", activity.results);
		}
	}
}
