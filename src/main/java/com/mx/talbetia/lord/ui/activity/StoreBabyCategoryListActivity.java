/*
 * Shows the goods of one store category. loadGoods sends a STORETYPEGOODS request with the store
 * uid and category id, and StoreCategoryGoodsCallback receives the task's result along with this
 * activity. The scroll and refresh listeners are also given this activity, and isLoading, hasMore,
 * the footer views and the adapter field are kept on it. AppCache.storeGoods is cleared before the
 * first request, so a new category does not start with the previous one's goods.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.task.ProductCategoryResponse;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 店铺分类商品列表：店铺（AppConfig.uid）某一分类（"id"，标题 "name"）的商品，
 * 滑到底部加载下一页，下拉刷新
 */
public class StoreBabyCategoryListActivity extends BaseActivity
{
	boolean isLoading = false;
	boolean hasMore = true;
	View loadingView;
	TextView noMoreText;
	ListView listView;
	NewPullToRefreshView refreshView;
	ProductListAdapter adapter;
	/**
	 * Stays "" when the intent carries no "id".
	 */
	String categoryId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_baby_category_list);

		if (getIntent().getStringExtra("id") != null)
		{
			categoryId = getIntent().getStringExtra("id");
		}
		TextView titleText = (TextView) findViewById(R.id.title_name);
		// A missing "name" extra leaves the title empty.
		titleText.setText(getIntent().getStringExtra("name"));
		findViewById(R.id.left_return_btn).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// The footer is inflated without a parent; its loading view and no-more text both start
		// hidden.
		View footer = getLayoutInflater().inflate(R.layout.loading_lay, null);
		loadingView = footer.findViewById(R.id.loading_lay);
		noMoreText = (TextView) footer.findViewById(R.id.noGoods);
		loadingView.setVisibility(View.GONE);
		noMoreText.setVisibility(View.GONE);

		refreshView = (NewPullToRefreshView) findViewById(R.id.store_category_PullToRefreshView);
		listView = (ListView) findViewById(R.id.store_category_listview);
		// Added before any adapter is set, as older ListView versions require.
		listView.addFooterView(footer);
		listView.setOnScrollListener(new StoreScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new StoreRefreshListener(this));

		AppCache.storeGoods = null;
		// Marks a load as running before the first page is requested.
		isLoading = true;
		// Empty id and action ask for the first page; the root layout is the container given to
		// the task.
		loadGoods(this, "", "", (ViewGroup) findViewById(R.id.store_category_root), false, categoryId);
	}

	/**
	 * Loads a page of the category's goods into AppCache.storeGoods: the first page for an empty
	 * id, or the page after id with action "DOWN".
	 */
	public void loadGoods(Context context, String id, String action, ViewGroup container, boolean refresh,
			String categoryId)
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", AppConfig.mid);
		params.put("uid", AppConfig.uid);
		params.put("cid", categoryId);
		params.put("id", id);
		params.put("action", action);

		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", "STORETYPEGOODS");
		rmsHmHeader.put("param", params);
		String rms = JsonUtil.toJson(rmsHmHeader);

		// The request name is also passed to the task on its own; refresh goes through unchanged.
		ProductCategoryResponse task = new ProductCategoryResponse("", context, container, "STORETYPEGOODS", rms,
				refresh);
		task.execute(new LoadCallback[] { new StoreCategoryGoodsCallback(this, task) });
	}
}
