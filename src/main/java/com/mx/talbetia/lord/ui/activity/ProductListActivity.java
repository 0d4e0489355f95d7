/*
 * One screen serves four kinds of goods lists, chosen by the "FROM_LAY" extra: category lists go
 * through loadCategoryProducts with request CATEGORY_GLIST, store lists through loadStoreProducts
 * with a given request name. Each loader builds a JSON request of the form {request, param} and
 * runs a network task on it. The result goes to a callback that is given this activity, as are the
 * scroll and refresh listeners. isLoading is set before the first request is sent.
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
import com.mx.talbetia.lord.net.api.task.ProductListResponse;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 商品列表页：分类的商品（"HOMESHOP"、"MallType"），或当前店铺的新品、优惠商品
 * （"store_new_product"、"store_discount_product"）；拉到底翻页，下拉刷新
 * */
public class ProductListActivity extends BaseActivity {
	NewPullToRefreshView refreshView;
	ListView productListView;
	View loadingFooter;
	TextView emptyView;
	TextView titleText;
	ProductListAdapter productAdapter;
	/**
	 * True while a page request is under way; set before the first load and cleared again when no
	 * list type matches.
	 */
	boolean isLoading;
	boolean hasMore = true;
	/** What the list shows, as "FROM_LAY" names it. */
	String listType;
	/** The kind of list the adapter is told its rows belong to. */
	String shopType;
	/**
	 * The category id from the "id" extra, sent as "cid"; it is null when the extra is absent.
	 */
	String categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_list);
		titleText = (TextView) findViewById(R.id.product_list_title);
		emptyView = (TextView) findViewById(R.id.product_list_empty);
		refreshView = (NewPullToRefreshView) findViewById(R.id.product_list_refresh);
		productListView = (ListView) findViewById(R.id.product_listview);
		View footer = getLayoutInflater().inflate(R.layout.product_list_footer, productListView, false);
		loadingFooter = footer.findViewById(R.id.product_list_loading);
		// Added with isSelectable false so the footer takes no taps, and before any adapter is
		// set, as older ListView versions require.
		productListView.addFooterView(footer, null, false);
		productListView.setOnScrollListener(new ProductListScrollListener(this));
		refreshView.setOnHeaderRefreshListener(new ProductListRefreshListener(this));

		// A missing extra becomes "" so the equals checks below cannot throw and fall to the last
		// branch.
		listType = getIntent().getStringExtra("FROM_LAY") == null ? "" : getIntent().getStringExtra("FROM_LAY");
		shopType = listType;
		categoryId = getIntent().getStringExtra("id");
		// Each list starts empty: the callbacks and the paging read the shared AppCache.productList.
		AppCache.productList = null;
		isLoading = true;
		if (listType.equals("MallType") || listType.equals("HOMESHOP")) {
			titleText.setText(getIntent().getStringExtra("name"));
			// Category lists pass empty id and action, which asks for the first page; the refresh
			// view's parent is the container given to the task.
			loadCategoryProducts(shopType, this, "", "", (ViewGroup) refreshView.getParent(), false, categoryId);
		} else if (listType.equals("store_new_product")) {
			titleText.setText(getResources().getString(R.string.the_latest_goods));
			// Store lists start from id "0"; type "2" asks for the new goods here, "1" below for
			// the discounted ones.
			loadStoreProducts(this, "0", "", "2", "store_GLIST", (ViewGroup) refreshView.getParent(), false);
		} else if (listType.equals("store_discount_product")) {
			titleText.setText(getResources().getString(R.string.preferential_goods));
			loadStoreProducts(this, "0", "", "1", "store_GLIST", (ViewGroup) refreshView.getParent(), false);
		} else {
			// An unknown list type loads nothing, so the loading flag is cleared again.
			isLoading = false;
		}
	}

	/** Loads a page of the category's goods: after the goods id when action is "DOWN", else the first. */
	public void loadCategoryProducts(String shopType, Context context, String id, String action, ViewGroup container,
			boolean isRefreshPressed, String categoryId) {
		HashMap<String, String> params = new HashMap<String, String>();
		// mid comes from AppConfig; id and action select the page, both empty for the first.
		params.put("mid", AppConfig.mid);
		params.put("cid", categoryId);
		params.put("id", id);
		params.put("action", action);
		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", "CATEGORY_GLIST");
		rmsHmHeader.put("param", params);
		String rms = JsonUtil.toJson(rmsHmHeader);

		// isRefreshPressed is passed through to the task, and the callback is told shopType for
		// the rows it builds.
		ProductListResponse task = new ProductListResponse("", context, container, rms, isRefreshPressed);
		task.execute(new LoadCallback[] { new ProductListLoadCallback(this, task, shopType, context) });
	}

	/** Loads a page of the store's (AppConfig.uid) goods of the type: "2" the new ones, "1" the discounted ones. */
	public void loadStoreProducts(Context context, String id, String action, String type, String requestBy,
			ViewGroup container, boolean isRefreshPressed) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", AppConfig.mid);
		params.put("uid", AppConfig.uid);
		params.put("type", type);
		params.put("id", id);
		params.put("action", action);
		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", requestBy);
		rmsHmHeader.put("param", params);
		String rms = JsonUtil.toJson(rmsHmHeader);

		// requestBy is both the request name inside the JSON and a separate argument of the task.
		ProductCategoryResponse task = new ProductCategoryResponse("", context, container, requestBy, rms, isRefreshPressed);
		task.execute(new LoadCallback[] { new ProductCategoryLoadCallback(this, task, context) });
	}
}
