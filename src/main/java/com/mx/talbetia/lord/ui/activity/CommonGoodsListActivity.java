/*
 * Searches for the keyword passed as "wd" and lists the goods or stores found, paging as the user
 * scrolls. onCreate reads the keyword and the "from" kind, asks for the first page, and wires a
 * scroll listener for later pages and an item listener for store taps. search builds the JSON
 * request and runs a SearchResponse. Its CommonGoodsLoadCallback appends to results and lowers
 * isLoading. isLoading keeps the scroll listener from asking twice, and hasMore stops paging after
 * an empty page.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.task.SearchResponse;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索结果页：名字含有搜索词 "wd" 的商品（"from" 1）或店铺（"from" 2），拉到底翻页
 * */
public class CommonGoodsListActivity extends BaseActivity {
	TextView titleText;
	TextView emptyText;
	ListView resultListView;
	View loadingFooter;
	BaseAdapter resultAdapter;
	/** The goods or stores found so far. */
	final ArrayList<LinkedTreeMap<String, Object>> results = new ArrayList<LinkedTreeMap<String, Object>>();
	String keyword;
	/** 1 searches goods, 2 stores. */
	int from;
	boolean isLoading;
	/**
	 * Stays true until a page comes back empty or with a code other than 1000.
	 */
	boolean hasMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_goods_list);
		titleText = (TextView) findViewById(R.id.common_goods_title);
		emptyText = (TextView) findViewById(R.id.common_goods_empty);
		resultListView = (ListView) findViewById(R.id.common_goods_listview);
		View footer = getLayoutInflater().inflate(R.layout.product_list_footer, resultListView, false);
		loadingFooter = footer.findViewById(R.id.product_list_loading);
		// The footer is added as not selectable, so it takes no taps; only its inner loading view
		// is shown and hidden.
		resultListView.addFooterView(footer, null, false);
		resultListView.setOnScrollListener(new CommonGoodsScrollListener(this));
		resultListView.setOnItemClickListener(new CommonGoodsItemClickListener(this));

		keyword = getIntent().getStringExtra("wd");
		// A missing extra means 1; any value but 2 searches goods, since search and the callbacks
		// test only for 2.
		from = getIntent().getIntExtra("from", 1);
		titleText.setText(keyword);
		isLoading = true;
		// Empty id and action ask for the first page; the list's parent goes as the container,
		// while later pages pass null.
		search("", "", (ViewGroup) resultListView.getParent());
	}

	/** Asks for a page of the goods or stores whose name holds the keyword: after id when action is "DOWN". */
	void search(String id, String action, ViewGroup container) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", AppConfig.mid);
		params.put("wd", keyword);
		params.put("id", id);
		params.put("action", action);
		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", from == 2 ? "STORE_SEARCH" : "GOODS_SEARCH");
		rmsHmHeader.put("param", params);
		String rms = JsonUtil.toJson(rmsHmHeader);

		SearchResponse task = new SearchResponse("", this, container, rms);
		task.execute(new LoadCallback[] { new CommonGoodsLoadCallback(this, task) });
	}
}
