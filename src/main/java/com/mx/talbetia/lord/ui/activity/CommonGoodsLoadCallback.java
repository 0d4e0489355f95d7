/*
 * Takes one search page, lowers the activity's loading flag and footer, and appends the page to
 * the shared results list. The list adapter is built once, on the first page that has rows, and
 * bound to that same results list, so later pages only need notifyDataSetChanged.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.api.task.SearchResponse;
import com.mx.store8611.R;

/**
 * Adds the page found to the results: goods rows, or store rows (name and introduction). When
 * the first page finds nothing the empty text shows.
 */
class CommonGoodsLoadCallback implements LoadCallback
{
	final CommonGoodsListActivity activity;
	private final SearchResponse response;

	CommonGoodsLoadCallback(CommonGoodsListActivity activity, SearchResponse response)
	{
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onFailure()
	{
		activity.isLoading = false;
		activity.loadingFooter.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess()
	{
		activity.isLoading = false;
		activity.loadingFooter.setVisibility(View.GONE);
		// A code other than 1000 or an empty page ends paging, since the scroll listener asks
		// again only while hasMore holds.
		activity.hasMore = response.code == 1000 && response.data.size() != 0;
		activity.results.addAll(response.data);
		// This is empty only when no page has found anything; a later empty page leaves the rows
		// already shown.
		if (activity.results.size() == 0)
		{
			activity.emptyText.setVisibility(View.VISIBLE);
			return;
		}
		if (activity.resultAdapter == null)
		{
			// Stores use a SimpleAdapter that maps name and intro onto the row's two texts; any
			// other kind uses the product list adapter.
			if (activity.from == 2)
			{
				activity.resultAdapter = new SimpleAdapter(activity, activity.results, R.layout.shop_listview_item,
						new String[] { "name", "intro" }, new int[] { R.id.shop_item_name, R.id.shop_item_intro });
			}
			else
			{
				activity.resultAdapter = new ProductListAdapter(activity, activity.results, "SEARCH");
			}
			activity.resultListView.setAdapter(activity.resultAdapter);
		}
		else
		{
			activity.resultAdapter.notifyDataSetChanged();
		}
	}
}
