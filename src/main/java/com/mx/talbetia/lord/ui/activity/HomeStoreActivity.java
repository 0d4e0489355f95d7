/*
 * Shows one store as three swipeable pages in a ViewPager: a home page, an all-goods list and a
 * contact-the-seller page. onCreate clears the shared goods lists in AppCache, wires the title
 * tabs, inflates the three page views and only then installs StorePagerAdapter, whose getCount
 * reads the page list. The adapter's setPrimaryItem drives everything after that: when the primary
 * page changes, it ends analytics for the old page, starts a load for each piece of data that is
 * still null and has no load in flight, rebinds store info already held, and starts analytics for
 * the new page. Each load builds a map of the form {"request": name, "param": map}, turns it into
 * JSON with JsonUtil and runs a task with a LoadCallback holding this activity. The results are
 * shared through homeInfo, weekGoodsList, eventInfo and typeList, the loading flags, and AppCache.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.data.cache.EventCache;
import com.mx.talbetia.lord.net.api.task.ProductCategoryResponse;
import com.mx.talbetia.lord.task.load.StoreInfoTask;
import com.mx.talbetia.lord.task.load.StoreTypeTask;
import com.mx.talbetia.lord.task.load.WeekRecommendTask;
import com.mx.talbetia.lord.task.submit.FavoriteAddTask;
import com.mx.talbetia.lord.task.submit.FavoriteDeleteTask;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.talbetia.sdk.analytics.AnalyticsTracker;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

//商城店铺首页
@SuppressLint("ResourceAsColor")
public class HomeStoreActivity extends BaseActivity implements OnClickListener
{

	/**
	 * Holds the three pages. bindTitleTabs assigns it, so it is null until then, and setupPager
	 * and the tab listeners depend on it.
	 */
	private ViewPager pager;

	/**
	 * The three page tabs. updateTitleColors tints the selected one 0xff66d5de and resets the
	 * others to font_color.
	 */
	private TextView titleText, titleText2, titleText3;
	/**
	 * Position 0 is the home page, 1 is all goods and 2 is contact seller. setupPager fills it in
	 * that order, and the adapter indexes it directly by position.
	 */
	private ArrayList<View> pageViews;

	// 首页
	private View homePageView;
	/**
	 * headerView becomes the home list's header and loadingView its footer. Both are inflated
	 * without a parent.
	 */
	private View headerView, loadingView;
	private RelativeLayout backLayout;
	private TextView titleNameText;
	/**
	 * Footer views for the home list. setPrimaryItem hides both each time page 0 becomes primary.
	 */
	TextView noGoodsText;
	LinearLayout loadingLayout;
	ListView homeListView;
	NewPullToRefreshView homeRefreshView;
	ImageView headerImage, headerLogo;
	TextView headerNameText, headerFansText, collectionText;
	private RelativeLayout allBabyLayout, newLayout, discountLayout, broadcastLayout;
	TextView allBabyText, newText, discountText, broadcastText;

	private RelativeLayout eventPicTitleLayout;
	private ImageView eventPicImage;
	RelativeLayout todaysRecommendationLayout, recommendGoodsLayout, recommendGoodsLayout2, recommendGoodsLayout3;
	ImageView recommendGoodsImage, recommendGoodsImage2, recommendGoodsImage3;
	TextView recommendGoodsContent, recommendGoodsContent2, recommendGoodsContent3, recommendGoodsPrice,
			recommendGoodsPrice2, recommendGoodsPrice3, recommendedNameText;

	RelativeLayout categoryLayout;
	LinearLayout categoryGallery;

	/**
	 * Either "storehome" or "contactseller". It is set when page 0 or 2 becomes primary, or when a
	 * favorite button is clicked, and it is passed on to loadStoreHome and toggleFavorite.
	 * Selecting page 1 leaves it unchanged.
	 */
	String currentTab;

	TextView contactAllBabyText, contactNewText, contactDiscountText, contactBroadcastText;
	private RelativeLayout contactAllBabyLayout, contactNewLayout, contactDiscountLayout, contactBroadcastLayout;
	TextView introduceContentText, introduceAddressText, shopkeeperText, serviceTelephoneText;
	private ImageView shopkeeperLogo, serviceTelephoneLogo, qrcodeLogo;
	ProductListAdapter goodsAdapter;
	private View allGoodsView;
	private RelativeLayout allGoodsBackLayout;
	private TextView allGoodsTitleText;
	ListView allGoodsListView;
	NewPullToRefreshView allGoodsRefreshView;
	ProductListAdapter pagedGoodsAdapter;
	private View allGoodsLoadingView;
	LinearLayout allGoodsLoadingLayout;
	TextView allGoodsEmptyText;

	// 联系商家
	private View contactView;
	private RelativeLayout contactBackLayout;
	private TextView contactTitleText;
	ImageView contactHeaderLogo;
	TextView contactHeaderName, contactCollectionText, contactFansText;

	/**
	 * Receives the analytics key of the page being left. setPrimaryItem sets it before switching
	 * tabs, so trackPageEnd reports the old page.
	 */
	private String tabKey = "";
	/**
	 * Taken from the "store_name" extra and left as "" when the extra is missing or empty. It must
	 * be set before initHomeView, which copies it into titleNameText only once.
	 */
	private String storeName = "";
	/**
	 * bindStoreInfo sets this from the "collect" field. toggleFavorite uses it to choose: true
	 * sends a removal, false sends an add or opens login.
	 */
	private boolean collected = false;

	/**
	 * Store info map. Null means it has never been loaded. The page code also checks size() so
	 * that an empty map is not bound.
	 */
	LinkedTreeMap<String, Object> homeInfo = null;
	ArrayList<LinkedTreeMap<String, Object>> weekGoodsList = null;
	LinkedTreeMap<String, Object> eventInfo = null;
	ArrayList<LinkedTreeMap<String, Object>> typeList = null;
	/**
	 * Each *Loading flag is set to true just before its load starts, so that repeated
	 * setPrimaryItem calls do not start a second request while one is running. loadEventBanner
	 * clears infoLoading itself because it finishes synchronously.
	 */
	boolean homeLoading = false;
	boolean infoLoading = false;
	boolean weekGoodsLoading = false;
	boolean typeLoading = false;
	boolean newGoodsLoading = false;
	boolean homeFirstLoad = true;
	boolean allGoodsLoading = false;
	boolean allGoodsFirstLoad = true;

	/**
	 * 页卡Adapter类
	 * 
	 */
	class StorePagerAdapter extends PagerAdapter
	{
		/**
		 * The page count is whatever pageViews holds, which is three once setupPager has run.
		 */
		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		/**
		 * Starts at 100, which matches no position. The first setPrimaryItem call for page 0
		 * therefore counts as a change and starts the initial home loads.
		 */
		private int selectedTab = 100;

		// 获得当前的Tab选中
		public int getCurrentTab()
		{
			return selectedTab;
		}

		/**
		 * Maps the page index to the name stored in AppCache.currentPage, which trackPageStart
		 * later reports. Any index outside 0 to 2 leaves currentPage as it was and only updates
		 * selectedTab.
		 */
		public void setCurrentTab(int tab)
		{
			switch (tab)
			{
			case 0:
				AppCache.currentPage = "storehome";
				break;

			case 1:
				AppCache.currentPage = "allgoods";
				break;

			case 2:
				AppCache.currentPage = "contactseller";
				break;
			}
			this.selectedTab = tab;
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			// instantiateItem returns the page view itself as the key, so checking identity is
			// enough.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// Uses the PagerAdapter default, POSITION_UNCHANGED, so notifyDataSetChanged keeps the
			// existing page views in place instead of rebuilding them.
			return super.getItemPosition(object);
		}

		// 移除卡页
		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pageViews.get(position));
		}

		// 取得当前卡
		@SuppressWarnings("rawtypes")
		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pageViews.get(position));
			// The same inflated view serves both as the page and as its key. Pages are re-added,
			// never re-inflated, so their bound text and images survive being swiped away.
			return pageViews.get(position);
		}

		// 设置被选中时
		@SuppressWarnings("rawtypes")
		@Override
		public void setPrimaryItem(View container, int position, Object object)
		{
			// ViewPager may call this many times for the same page. The position check below
			// limits the loading and analytics work to real page changes.
			super.setPrimaryItem(container, position, object);
			Log.i("setPrimaryItem", "position==" + position);
			// selectedTab still holds the old page here. On the very first call it is 100, so
			// tabKey stays "" for that trackPageEnd.
			if (this.getCurrentTab() != position)
			{
				// This must run before setCurrentTab. Swapping the order would make tabKey name
				// the new page instead of the one being left.
				switch (selectedTab)
				{
				case 0:
					tabKey = "storehome";
					break;

				case 1:
					tabKey = "allgoods";
					break;

				case 2:
					tabKey = "contactseller";
					break;
				}

				// Updates selectedTab and AppCache.currentPage before the per-page work, so
				// trackPageStart at the end reports the new page.
				setCurrentTab(position);
				switch (position)
				{
				case 0:
					AnalyticsTracker.getInstance().trackPageEnd(tabKey, HomeStoreActivity.this);
					// Resets the footer so no loading indicator or empty-state text from an
					// earlier visit shows.
					loadingLayout.setVisibility(View.GONE);
					noGoodsText.setVisibility(View.GONE);
					// 本地变量懒加载，看是否有缓存
					if (homeInfo == null && !homeLoading)
					{
						// Set before the request starts so that another pass through
						// setPrimaryItem cannot start a duplicate store-info load.
						homeLoading = true;
						currentTab = "storehome";
						loadStoreHome(HomeStoreActivity.this, (ViewGroup) homePageView, false, currentTab);

					}
					else
					{
						// Reached when store info is already held, or when a load is still
						// running. In the second case homeInfo is null and nothing is bound here.
						currentTab = "storehome";
						if (homeInfo != null && homeInfo.size() != 0)
						{
							bindStoreInfo(headerLogo, headerNameText, headerFansText, allBabyText, newText,
									discountText, broadcastText, collectionText, homeInfo);
							// 设置标题背景
							if (homeInfo != null && homeInfo.size() != 0 && homeInfo.get("brand") != null
									&& !homeInfo.get("brand").equals(""))
							{

								// The "brand" image fills the header background, stretched with
								// FIT_XY.
								loadImage(homeInfo.get("brand").toString(), headerImage,
										ImageView.ScaleType.FIT_XY);
							}
						}

					}
					// 加载活动信息
					// 本地变量懒加载，看是否有缓存
					if (eventInfo == null && !infoLoading)
					{
						// loadEventBanner reads the cache synchronously and clears this flag
						// before it returns.
						infoLoading = true;
						// 加载数据
						loadEventBanner();
					}

					// 本地变量懒加载，看是否有缓存
					if (weekGoodsList == null && !weekGoodsLoading)
					{
						// Starts the WEEK request. While it is running, weekGoodsList stays null
						// and the flag blocks a second request.
						weekGoodsLoading = true;
						// 加载数据
						loadWeekGoods(HomeStoreActivity.this, (ViewGroup) homePageView, false);
					}

					// 本地变量懒加载，看是否有缓存
					if (typeList == null && !typeLoading)
					{
						// Starts the STORETYPE request for the category gallery shown in the home
						// header.
						typeLoading = true;
						// 加载数据
						loadStoreTypes(HomeStoreActivity.this, (ViewGroup) homePageView, false);
					}

					// newGoodsList lives in AppCache, and onCreate clears it, so each new instance
					// of this activity fetches it once. It requests NEWGOOD with id "0" and an
					// empty action.
					if (AppCache.newGoodsList == null && !newGoodsLoading)
					{
						newGoodsLoading = true;
						loadGoodsList(HomeStoreActivity.this, "0", "", "NEWGOOD", (ViewGroup) homePageView, false);
					}
					// 下拉刷新回调
					homeRefreshView.setOnHeaderRefreshListener(new HomeRefreshListener(HomeStoreActivity.this));

					// The listener is replaced with a new instance every time page 0 becomes
					// primary.
					break;

				case 1:
					AnalyticsTracker.getInstance().trackPageEnd(tabKey, HomeStoreActivity.this);
					allGoodsLoadingLayout.setVisibility(View.GONE);
					allGoodsEmptyText.setVisibility(View.GONE);
					// Requests the full list with GLIST and an empty id. Once
					// AppCache.allGoodsList is non-null, returning to this page sends no request.
					if (AppCache.allGoodsList == null && !allGoodsLoading)
					{
						allGoodsLoading = true;
						// 加载数据
						loadGoodsList(HomeStoreActivity.this, "", "", "GLIST", (ViewGroup) allGoodsView, false);

					}
					// 下拉刷新回调
					allGoodsRefreshView.setOnHeaderRefreshListener(new AllGoodsRefreshListener(HomeStoreActivity.this));
					break;

				case 2:
					// The contact page shares homeInfo and homeLoading with the home page, so info
					// loaded for either page serves both.
					AnalyticsTracker.getInstance().trackPageEnd(tabKey, HomeStoreActivity.this);
					// 本地变量懒加载，看是否有缓存
					if (homeInfo == null && !homeLoading)
					{
						homeLoading = true;
						currentTab = "contactseller";
						// Passing "contactseller" as the tab lets the callback tell which page
						// asked for the store info.
						loadStoreHome(HomeStoreActivity.this, (ViewGroup) contactView, false, currentTab);

					}
					else
					{
						// Each field is written only when its value is present and non-empty, so a
						// missing key leaves the text already in the view.
						currentTab = "contactseller";
						if (homeInfo != null && homeInfo.size() != 0)
						{
							bindStoreInfo(contactHeaderLogo, contactHeaderName, contactFansText, contactAllBabyText,
									contactNewText, contactDiscountText, contactBroadcastText, contactCollectionText,
									homeInfo);

							if (homeInfo != null && homeInfo.size() != 0 && homeInfo.get("info") != null
									&& !homeInfo.get("info").equals(""))
							{
								introduceContentText.setText(homeInfo.get("info").toString());
							}
							if (homeInfo != null && homeInfo.size() != 0 && homeInfo.get("address") != null
									&& !homeInfo.get("address").equals(""))
							{
								introduceAddressText.setText(homeInfo.get("address").toString());
							}
							if (homeInfo != null && homeInfo.size() != 0 && homeInfo.get("phone") != null
									&& !homeInfo.get("phone").equals(""))
							{
								serviceTelephoneText.setText(homeInfo.get("phone").toString());
							}
							if (homeInfo != null && homeInfo.size() != 0 && homeInfo.get("app_name") != null
									&& !homeInfo.get("app_name").equals(""))
							{
								shopkeeperText.setText(homeInfo.get("app_name").toString());
							}
						}
						else
						{
							// 没有可用的店铺信息时重新加载
							homeLoading = true;
							// Reached when homeInfo is non-null but empty, or when it is null
							// while a load is already marked as running. Either way another
							// store-info request starts for the contact page.
							loadStoreHome(HomeStoreActivity.this, (ViewGroup) contactView, false, currentTab);
						}

					}
					break;

				default:
					break;
				}

				// AppCache.currentPage was set by setCurrentTab above, so this reports the page
				// just entered.
				AnalyticsTracker.getInstance().trackPageStart(AppCache.currentPage, HomeStoreActivity.this);
			}

		}

	}

	/**
	 * The order of calls matters: bindTitleTabs assigns pager, storeName must be read before
	 * initHomeView uses it, and setupPager needs all three page views to exist.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_store);

		// 初始化数据
		AppCache.allGoodsList = null;
		// Both goods lists are shared through AppCache. Clearing them makes setPrimaryItem fetch
		// them fresh for this store rather than reuse lists from an earlier instance.
		AppCache.newGoodsList = null;

		// 初始化标题
		bindTitleTabs();

		// 设置传递的数据
		Intent fromIt = this.getIntent();
		String store_name = fromIt.getStringExtra("store_name");

		// Accepts the name only when it is non-null and non-empty. Otherwise storeName keeps its
		// "" default.
		if (store_name != null && !store_name.equals("") && store_name.length() != 0)
		{
			storeName = store_name;
		}

		// 设置Home View
		initHomeView();
		// 设置全部产品View
		initAllGoodsView();
		// 设置联系商家View
		initContactView();

		// 初始化Adapter
		setupPager();

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Signals the pager to refresh. Because getItemPosition reports every page as unchanged,
		// the existing views stay where they are.
		pager.getAdapter().notifyDataSetChanged();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		// Returning to this activity re-requests store info with no container and isRefreshPressed
		// set to true. currentTab goes along to the callback, so the favorite state can be
		// refreshed for whichever store page was last active.
		loadStoreHome(this, null, true, currentTab);
	}

	// 页面卡监听
	public class PageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
		}

		@Override
		public void onPageSelected(int position)
		{
			// Only recolors the tabs. Data loading for the new page happens in the adapter's
			// setPrimaryItem.
			updateTitleColors(position);
		}
	}

	/**
	 * 初始化页卡和标题标签，并给三个标题标签注册监听
	 */
	private void bindTitleTabs()
	{
		// Must run before setupPager, which uses pager.
		pager = (ViewPager) findViewById(R.id.store_pager);
		titleText = (TextView) findViewById(R.id.store_title);
		titleText2 = (TextView) findViewById(R.id.store_title2);
		titleText3 = (TextView) findViewById(R.id.store_title3);

		// Highlights the first tab at startup to match the pager's initial position 0.
		titleText.setTextColor(0xff66d5de);
		titleText.setFocusable(true);

		titleText.setOnClickListener(new PageTabClickListener(0));
		titleText2.setOnClickListener(new PageTabClickListener(1));
		titleText3.setOnClickListener(new PageTabClickListener(2));

	}

	/**
	 * 标题颜色
	 */
	private void updateTitleColors(int position)
	{
		// Every tab is reset to font_color before one is highlighted. A position outside 0 to 2
		// leaves all three plain.
		this.titleText.setTextColor(getResources().getColor(R.color.font_color));
		this.titleText2.setTextColor(getResources().getColor(R.color.font_color));
		this.titleText3.setTextColor(getResources().getColor(R.color.font_color));
		switch (position)
		{
		case 0:
			this.titleText.setTextColor(0xff66d5de);
			break;
		case 1:
			this.titleText2.setTextColor(0xff66d5de);
			break;
		case 2:
			this.titleText3.setTextColor(0xff66d5de);
			break;

		}
	}

	/**
	 * 头部标题监听
	 */
	private class PageTabClickListener implements OnClickListener
	{
		/**
		 * The page index this tab selects.
		 */
		private int position = 0;

		public PageTabClickListener(int position)
		{
			this.position = position;
		}

		@Override
		public void onClick(View v)
		{

			// The change of current item reaches setPrimaryItem, which starts any loads that page
			// needs. The colors are also updated right away rather than waiting for
			// onPageSelected.
			pager.setCurrentItem(position);
			updateTitleColors(position);
		}
	};

	/********************************* 首页 ***********************************************/
	/**
	 * 初始化首页
	 */
	private void initHomeView()
	{

		// All three views are inflated without a parent. They become part of the page only when
		// the list and adapter add them.
		LayoutInflater inflater = getLayoutInflater();
		homePageView = inflater.inflate(R.layout.store_home_page, null);
		headerView = inflater.inflate(R.layout.storehome_headlan, null);
		loadingView = inflater.inflate(R.layout.loading_lay, null);

		backLayout = (RelativeLayout) homePageView.findViewById(R.id.left_return_btn);
		backLayout.setVisibility(View.VISIBLE);
		titleNameText = (TextView) homePageView.findViewById(R.id.title_name);
		titleNameText.setVisibility(View.VISIBLE);
		titleNameText.setText(storeName);
		loadingLayout = (LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsText = (TextView) loadingView.findViewById(R.id.noGoods);

		homeListView = (ListView) homePageView.findViewById(R.id.storehome_lay_list);
		homeRefreshView = (NewPullToRefreshView) homePageView.findViewById(R.id.storehome_PullToRefreshView);

		// On older Android versions, header and footer views must be added before the ListView
		// gets an adapter.
		homeListView.addHeaderView(headerView);
		homeListView.addFooterView(loadingView);

		// 初始化ListView的滚动监听
		homeListView.setOnScrollListener(new StoreHomeListScrollListener(this));

		headerImage = (ImageView) headerView.findViewById(R.id.storehome_header_imag);
		headerLogo = (ImageView) headerView.findViewById(R.id.storehome_header_log);
		headerNameText = (TextView) headerView.findViewById(R.id.storehome_header_name);
		headerFansText = (TextView) headerView.findViewById(R.id.storehome_header_fans);
		collectionText = (TextView) headerView.findViewById(R.id.storehome_collection);
		allBabyLayout = (RelativeLayout) headerView.findViewById(R.id.storehome_header_allbaby_lay);
		newLayout = (RelativeLayout) headerView.findViewById(R.id.storehome_header_new_lay);
		discountLayout = (RelativeLayout) headerView.findViewById(R.id.storehome_header_discount_lay);
		broadcastLayout = (RelativeLayout) headerView.findViewById(R.id.storehome_header_broadcast_lay);

		allBabyText = (TextView) headerView.findViewById(R.id.storehome_header_allbaby);
		newText = (TextView) headerView.findViewById(R.id.storehome_header_new);
		discountText = (TextView) headerView.findViewById(R.id.storehome_header_discount);
		broadcastText = (TextView) headerView.findViewById(R.id.storehome_header_broadcast);
		// 活动图标与图片显示
		eventPicTitleLayout = (RelativeLayout) headerView.findViewById(R.id.event_pic_title);
		eventPicImage = (ImageView) headerView.findViewById(R.id.event_pic);

		todaysRecommendationLayout = (RelativeLayout) headerView.findViewById(R.id.todays_recommendation_lay);
		recommendGoodsLayout = (RelativeLayout) headerView.findViewById(R.id.recommend_goods_lay);
		recommendGoodsLayout2 = (RelativeLayout) headerView.findViewById(R.id.recommend_goods_lay2);
		recommendGoodsLayout3 = (RelativeLayout) headerView.findViewById(R.id.recommend_goods_lay3);
		recommendGoodsImage = (ImageView) headerView.findViewById(R.id.recommend_goods_imag);
		recommendGoodsImage2 = (ImageView) headerView.findViewById(R.id.recommend_goods_imag2);
		recommendGoodsImage3 = (ImageView) headerView.findViewById(R.id.recommend_goods_imag3);
		recommendGoodsContent = (TextView) headerView.findViewById(R.id.recommend_goods_content);

		recommendGoodsContent2 = (TextView) headerView.findViewById(R.id.recommend_goods_content2);
		recommendGoodsContent3 = (TextView) headerView.findViewById(R.id.recommend_goods_content3);
		recommendGoodsPrice = (TextView) headerView.findViewById(R.id.recommend_goods_price);
		recommendGoodsPrice2 = (TextView) headerView.findViewById(R.id.recommend_goods_price2);
		recommendGoodsPrice3 = (TextView) headerView.findViewById(R.id.recommend_goods_price3);

		categoryLayout = (RelativeLayout) headerView.findViewById(R.id.category_lay);
		categoryGallery = (LinearLayout) headerView.findViewById(R.id.storehome_category_gallery);
		recommendedNameText = (TextView) headerView.findViewById(R.id.storehome_recommended_name);

		// Action codes: 0 is back, 1 toggles favorite, 2 to 5 map to navigateTo(1) to (4), and 7
		// opens the event. Code 6 is taken by the all-goods back button in initAllGoodsView.
		backLayout.setOnClickListener(new HomeClickListener(0));
		collectionText.setOnClickListener(new HomeClickListener(1));
		allBabyLayout.setOnClickListener(new HomeClickListener(2));
		newLayout.setOnClickListener(new HomeClickListener(3));
		discountLayout.setOnClickListener(new HomeClickListener(4));
		broadcastLayout.setOnClickListener(new HomeClickListener(5));

		// 活动图片监听
		eventPicImage.setOnClickListener(new HomeClickListener(7));
	}

	/**
	 * 首页按钮监听
	 * 
	 */
	private class HomeClickListener implements OnClickListener
	{
		/**
		 * The default of 100 matches no case, so a listener built with an unknown code does
		 * nothing.
		 */
		private int action = 100;

		public HomeClickListener(int action)
		{
			this.action = action;
		}

		@Override
		public void onClick(View v)
		{

			switch (action)
			{
			case 0:
				// Runs the scale feedback on the button before finishing.
				ViewScaler.scale(backLayout, 0.75f);
				finish();
				break;

			case 1:
				ViewScaler.scale(collectionText, 0.9f);
				// Marks store info as loading and names the home page as the tab, before the
				// favorite request starts.
				homeLoading = true;
				currentTab = "storehome";
				// collected comes from the last bindStoreInfo call, and it decides whether this
				// sends a removal or an add.
				toggleFavorite(collected, currentTab);
				break;

			case 2:
				ViewScaler.scale(allBabyLayout, 0.9f);
				navigateTo(1);
				break;

			case 3:
				ViewScaler.scale(newLayout, 0.9f);
				navigateTo(2);
				break;

			case 4:
				ViewScaler.scale(discountLayout, 0.9f);
				navigateTo(3);
				break;

			case 5:
				ViewScaler.scale(broadcastLayout, 0.9f);
				navigateTo(4);
				break;

			case 6:
				ViewScaler.scale(allGoodsBackLayout, 0.75f);
				finish();
				break;

			case 7:
				ViewScaler.scale(eventPicImage, 0.98f);
				// Opens the event only when event info is held and has a non-empty "id". Otherwise
				// the tap only shows the scale effect.
				if (eventInfo != null && eventInfo.size() != 0 && !eventInfo.equals("") && eventInfo.get("id") != null
						&& !eventInfo.get("id").equals(""))
				{
					// 根据ID查询出该活动
					Intent intent = new Intent();
					intent.setClass(HomeStoreActivity.this, MallEventActivity.class);
					// The id goes out as a string, together with a "from" marker naming this
					// screen.
					intent.putExtra("id", eventInfo.get("id").toString());
					intent.putExtra("from", "homeStore");
					startActivity(intent);

				}
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 加载店铺首页
	 */
	public void loadStoreHome(final Context context, ViewGroup container, boolean isRefreshPressed, final String tab)
	{

		// The token is sent as "" when no user is logged in or the token is empty, so the request
		// always carries all three keys.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mid", AppConfig.mid);
		params.put("uid", AppConfig.uid);

		if (AppCache.userInfo != null && AppCache.userInfo.get("token") != null
				&& AppCache.userInfo.get("token").length() != 0)
		{
			params.put("token", AppCache.userInfo.get("token"));
		}
		else
		{
			params.put("token", "");
		}

		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", "STOREINFO");
		rmsHmHeader.put("param", params);
		// 转换成json数据处理
		String rms = JsonUtil.toJson(rmsHmHeader);

		// No task URL is given here. The callback receives the task, the tab and the context along
		// with this activity.
		StoreInfoTask task = new StoreInfoTask("", context, container, rms, isRefreshPressed);
		task.execute(new LoadCallback[] { new StoreInfoCallback(this, task, tab, context) });
	}

	/**
	 * 加载图片
	 * 
	 * @param url
	 * @param imageView
	 * @param type
	 *            图片加载完成后的缩放类型
	 */
	void loadImage(String url, ImageView imageView, ImageView.ScaleType type)
	{

		// Uses the shared imageLoader and imageOptions. The listener applies the given scale type
		// once the image has loaded.
		MyApplication.getInstance().imageLoader.displayImage(url, imageView,
				MyApplication.getInstance().imageOptions,
				new ScaleTypeImageListener(this, type));

	}

	/**
	 * 绑定商店信息
	 * 
	 * @param pictureView
	 * @param nameView
	 * @param fansView
	 * @param goodsView
	 * @param newView
	 * @param discountView
	 * @param newsView
	 * @param collectView
	 * @param storeInfo
	 */
	public void bindStoreInfo(ImageView pictureView, TextView nameView, TextView fansView, TextView goodsView,
			TextView newView, TextView discountView, TextView newsView, TextView collectView,
			LinkedTreeMap<String, Object> storeInfo)
	{

		// Each field below is written only when its value is non-null and its string is non-empty.
		// A key that is absent leaves the view's previous text.
		if (storeInfo != null && storeInfo.size() != 0 && !storeInfo.equals(""))
		{
			// 显示商店logo
			if (storeInfo.get("pic") != null && !storeInfo.get("pic").equals("")
					&& storeInfo.get("pic").toString().length() != 0)
			{
				loadImage(storeInfo.get("pic").toString(), pictureView, ImageView.ScaleType.FIT_CENTER);
			}

			// 显示商店名称
			if (storeInfo.get("app_name") != null && !storeInfo.get("app_name").equals("")
					&& storeInfo.get("app_name").toString().length() != 0)
			{
				nameView.setText(storeInfo.get("app_name").toString());
			}

			// 显示粉丝数量
			if (storeInfo.get("fans") != null && !storeInfo.get("fans").equals("")
					&& storeInfo.get("fans").toString().length() != 0)
			{
				fansView.setText(storeInfo.get("fans").toString());
			}

			// 显示全部宝贝数量
			if (storeInfo.get("goods") != null && !storeInfo.get("goods").equals("")
					&& storeInfo.get("goods").toString().length() != 0)
			{
				goodsView.setText(storeInfo.get("goods").toString());
			}

			// 显示新品上市数量
			if (storeInfo.get("newIn") != null && !storeInfo.get("newIn").equals("")
					&& storeInfo.get("newIn").toString().length() != 0)
			{
				newView.setText(storeInfo.get("newIn").toString());
			}

			// 显示折扣数量
			if (storeInfo.get("discount") != null && !storeInfo.get("discount").equals("")
					&& storeInfo.get("discount").toString().length() != 0)
			{
				discountView.setText(storeInfo.get("discount").toString());
			}

			// 显示新闻数量
			if (storeInfo.get("news") != null && !storeInfo.get("news").equals("")
					&& storeInfo.get("news").toString().length() != 0)
			{
				newsView.setText(storeInfo.get("news").toString());
			}

			// 显示收藏
			if (storeInfo.get("collect") != null && !storeInfo.get("collect").equals("")
					&& storeInfo.get("collect").toString().length() != 0
					&& storeInfo.get("collect").toString().equals("Y"))
			{
				collected = true;
				Drawable drawable = getResources().getDrawable(R.drawable.haveyes);
				// setCompoundDrawables draws using the drawable's current bounds, so the bounds
				// are set to its minimum size first, or it would not show.
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				collectView.setCompoundDrawables(drawable, null, null, null);
				collectView.setText(getResources().getString(R.string.already_collected));
				collectView.setTextColor(0xff838281);
				collectView.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_corner4));
			}
			else
			{
				collected = false;
				Drawable drawable = getResources().getDrawable(R.drawable.focuson);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				collectView.setCompoundDrawables(drawable, null, null, null);

				collectView.setText(getResources().getString(R.string.focus_on));
				collectView.setTextColor(Color.WHITE);
				collectView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ellipse_red_background_bg2));
			}
		}
	}

	// 加载活动
	public String loadEventBanner()
	{

		// Reads event JSON already held in EventCache. No network request is made here.
		String result = EventCache.getEventJson();

		if (result != null && !result.equals(""))
		{
			HashMap<String, Object> hm = JsonUtil.fromJson(result, new EventInfoTypeToken(this));

			if (hm != null && hm.get("code") != null && !hm.get("code").equals(""))
			{
				// Gson stores numbers as Double, so the code is parsed as a double and truncated.
				// For example, 1000.0 becomes 1000.
				int code = Double.valueOf(hm.get("code").toString()).intValue();

				// Only code 1000 can show the event. Every other path through this method hides
				// eventPicTitleLayout.
				if (code == 1000)
				{
					// 获取返回数据
					LinkedTreeMap<String, Object> info = (LinkedTreeMap<String, Object>) hm.get("result");

					if (eventInfo == null)
					{
						eventInfo = info;
					}
					else
					{
						eventInfo.remove(eventInfo);
						// The newly parsed result replaces the event info held before.
						eventInfo = info;
					}

					// The event row is shown only when the result includes a non-empty "picture".
					if (eventInfo != null && eventInfo.size() != 0 && !eventInfo.equals("")
							&& eventInfo.get("picture") != null && !eventInfo.get("picture").equals(""))
					{
						// 显示活动
						eventPicTitleLayout.setVisibility(View.VISIBLE);
						loadImage(eventInfo.get("picture").toString(), eventPicImage, ImageView.ScaleType.FIT_XY);
					}
					else
					{
						eventPicTitleLayout.setVisibility(View.GONE);

					}

				}
				else
				{
					eventPicTitleLayout.setVisibility(View.GONE);
				}
			}
			else
			{
				eventPicTitleLayout.setVisibility(View.GONE);
			}
		}
		else
		{
			eventPicTitleLayout.setVisibility(View.GONE);
		}

		// 更新标志位
		infoLoading = false;
		// Returns the raw cached JSON, which may be null or "", whether or not an event was shown.
		return result;
	}

	/**
	 * 加载本周推荐
	 */
	public void loadWeekGoods(final Context context, ViewGroup container, boolean isRefreshPressed)
	{

		// Only uid is sent with the WEEK request.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", AppConfig.uid);

		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", "WEEK");
		rmsHmHeader.put("param", params);
		// 转换成json数据处理
		String rms = JsonUtil.toJson(rmsHmHeader);

		WeekRecommendTask task = new WeekRecommendTask("", context, container, rms, isRefreshPressed);
		task.execute(new LoadCallback[] { new WeekRecommendCallback(this, task, context) });

	}

	/**
	 * 组合本周推荐的数据
	 * 
	 */
	public void bindRecommendItem(final Context context, final int index, ImageView imageView, TextView contentView,
			TextView priceView, RelativeLayout layout, final ArrayList<LinkedTreeMap<String, Object>> list)
	{

		// 显示
		layout.setVisibility(View.VISIBLE);

		// The row is made visible before the checks, so an empty list leaves it shown with its
		// current content. index must be below list.size(), or get(index) throws.
		if (list != null && list.size() != 0 && !list.equals(""))
		{
			if (list.get(index).get("picture") != null && !list.get(index).get("picture").equals("")
					&& list.get(index).get("picture").toString().length() != 0)
			{
				loadImage(list.get(index).get("picture").toString(), imageView, ImageView.ScaleType.FIT_CENTER);
			}

			if (list.get(index).get("name") != null && !list.get(index).get("name").equals("")
					&& list.get(index).get("name").toString().length() != 0)
			{
				contentView.setText(list.get(index).get("name").toString());
			}

			// A discount price wins only when it parses to a non-zero number. For example, dprice
			// "0" with price "59.00" shows the currency symbol followed by 59.00. A dprice that is
			// not numeric makes parseFloat throw.
			if (list.get(index).get("dprice") != null && !list.get(index).get("dprice").equals("")
					&& list.get(index).get("dprice").toString().length() != 0
					&& Float.parseFloat(list.get(index).get("dprice").toString()) != 0)
			{
				priceView.setText(context.getResources().getString(R.string.currency_symbol)
						+ list.get(index).get("dprice").toString());
			}
			else if (list.get(index).get("price") != null && list.get(index).get("price").toString().length() != 0
					&& !list.get(index).get("price").toString().equals(""))
			{
				priceView.setText(context.getResources().getString(R.string.currency_symbol)
						+ list.get(index).get("price").toString());
			}

			// The click listener receives the whole list and the index, so the tapped item is
			// looked up when the click happens.
			layout.setOnClickListener(new RecommendItemClickListener(this, list, index, layout, context));
		}
	}

	/**
	 * 加载店铺类型
	 */
	public void loadStoreTypes(final Context context, ViewGroup container, boolean isRefreshPressed)
	{

		// STORETYPE is sent with only uid.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", AppConfig.uid);

		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", "STORETYPE");
		rmsHmHeader.put("param", params);
		// 转换成json数据处理
		String rms = JsonUtil.toJson(rmsHmHeader);

		StoreTypeTask task = new StoreTypeTask("", context, container, rms, isRefreshPressed);
		task.execute(new LoadCallback[] { new StoreTypeCallback(this, task, context) });

	}

	/**
	 * 加载分类
	 * 
	 */
	public void fillCategoryGallery(final Context context,
			final ArrayList<LinkedTreeMap<String, Object>> categoryList, LinearLayout container)
	{

		// Clears the old items first, so calling this again after a refresh does not add a second
		// set of categories.
		container.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(context);

		// categoryList must be non-null: this loop condition calls size() on it before any of the
		// null checks inside.
		for (int i = 0; i < categoryList.size(); i++)
		{
			// Each category gets its own inflated item. It is inflated against container without
			// being attached, then added at the end of this iteration.
			int index = i;

			View convertView = inflater.inflate(R.layout.storehome_category_lay_scroll_item,
					container, false);
			RelativeLayout layout = (RelativeLayout) convertView
					.findViewById(R.id.storehome_category_scroll_item_lay);
			ImageView picImage = (ImageView) convertView
					.findViewById(R.id.storehome_category_gallery_image);
			TextView nameText = (TextView) convertView
					.findViewById(R.id.storehome_category_gallery_text);

			if (categoryList != null && categoryList.size() != 0
					&& categoryList.get(index).get("picture") != null
					&& !categoryList.get(index).get("picture").equals("")
					&& categoryList.get(index).get("picture").toString().length() != 0)
			{
				loadImage(categoryList.get(index).get("picture").toString(), picImage,
						ImageView.ScaleType.FIT_CENTER);
			}

			if (categoryList != null && categoryList.size() != 0
					&& categoryList.get(index).get("name") != null
					&& !categoryList.get(index).get("name").equals("")
					&& categoryList.get(index).get("name").toString().length() != 0)
			{
				nameText.setText(categoryList.get(index).get("name").toString());
			}

			// The listener holds the list, this item's index and its view, so each item's click is
			// handled on its own.
			layout.setOnClickListener(new StoreCategoryItemClickListener(this, categoryList, index, convertView, context));
			container.addView(convertView);

		}
	}

	/**
	 * 页面跳转
	 * 
	 * @param id
	 */
	public void navigateTo(int id)
	{

		// 1 switches to the all-goods page, and 2 to 4 open other screens with a FROM_LAY marker.
		// Any other id does nothing.
		switch (id)
		{
		case 1:
			// 产品页
			pager.setCurrentItem(1);
			// Recolors the tabs straight away, as the tab click listener does.
			updateTitleColors(1);
			break;

		case 2:
			// 跳转到新品上市
			Intent intent1 = new Intent();
			intent1.setClass(HomeStoreActivity.this, ProductListActivity.class);
			intent1.putExtra("FROM_LAY", "store_new_product");
			startActivity(intent1);
			break;

		case 3:
			// 跳转到打折活动
			Intent intent2 = new Intent();
			intent2.setClass(HomeStoreActivity.this, ProductListActivity.class);
			intent2.putExtra("FROM_LAY", "store_discount_product");
			startActivity(intent2);
			break;

		case 4:
			// 跳转到新闻通告
			Intent intent3 = new Intent();
			intent3.setClass(HomeStoreActivity.this, MessageBoxActivity.class);
			intent3.putExtra("FROM_LAY", "store_message");
			startActivity(intent3);
			break;
		}

	}

	/**
	 * 收藏与取消收藏
	 * 
	 * @param isCollect
	 *            true--取消收藏店铺，false--收藏店铺（未登录时跳转到登陆页面）
	 */
	public void toggleFavorite(boolean isCollect, final String tab)
	{

		// When isCollect is true, a removal request is sent from the store home or the contact page.
		if (isCollect)
		{
			// 取消收藏

			if (tab.equals("storehome") || tab.equals("contactseller"))
			{
				// 首页
				HashMap<String, String> params = new HashMap<String, String>();
				// The removal and add requests send the same parameters and differ only in the
				// request name: FAVDEL here and AFAV below. A tab other than the two names checked
				// sends nothing.
				params.put("mid", AppConfig.mid);
				params.put("oid", AppConfig.uid);
				params.put("type", "2");
				// Unlike the add path, this reads AppCache.userInfo without a null check, so a
				// removal assumes a logged-in user.
				params.put("token", AppCache.userInfo.get("token"));

				HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
				rmsHmHeader.put("request", "FAVDEL");
				rmsHmHeader.put("param", params);

				// 转换成json数据处理
				String rms = JsonUtil.toJson(rmsHmHeader);

				// No container is passed, and the callback receives only the activity and the tab.
				new FavoriteDeleteTask("", this, null, rms).execute(new LoadCallback[] { new FavoriteDeleteCallback(
						this, tab) });
			}
		}
		else
		{
			// 收藏
			if (AppCache.userInfo != null && AppCache.userInfo.get("token") != null
					&& AppCache.userInfo.get("token").length() != 0)
			{

				// Adding a favorite needs a non-empty token. Without one, the login screen opens
				// and no request is sent.
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mid", AppConfig.mid);
				params.put("oid", AppConfig.uid);
				params.put("type", "2");
				params.put("token", AppCache.userInfo.get("token"));

				HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
				rmsHmHeader.put("request", "AFAV");
				rmsHmHeader.put("param", params);

				// 转换成json数据处理
				String rms = JsonUtil.toJson(rmsHmHeader);

				new FavoriteAddTask("", this, null, rms).execute(new LoadCallback[] { new FavoriteAddCallback(this,
						tab) });

			}
			else
			{
				// 跳转到登陆页面
				Intent intent = new Intent(this, LoginActivity.class);
				// The login screen is told which screen started it.
				intent.putExtra("from", "HomeStoreActivity");
				startActivity(intent);
			}
		}
	}

	// 初始化全部产品View
	private void initAllGoodsView()
	{
		// Built like the home page: title and back button from the shared header ids, plus a
		// loading footer under the list.
		LayoutInflater inflater = getLayoutInflater();
		allGoodsView = inflater.inflate(R.layout.store_all_goods, null);

		allGoodsBackLayout = (RelativeLayout) allGoodsView.findViewById(R.id.left_return_btn);
		allGoodsBackLayout.setVisibility(View.VISIBLE);
		allGoodsTitleText = (TextView) allGoodsView.findViewById(R.id.title_name);
		allGoodsTitleText.setVisibility(View.VISIBLE);
		allGoodsTitleText.setText(getResources().getString(R.string.all_goods));

		// Code 6 of HomeClickListener finishes the activity, the same as the home page's back
		// button.
		allGoodsBackLayout.setOnClickListener(new HomeClickListener(6));
		// 加载更多
		allGoodsLoadingView = inflater.inflate(R.layout.loading_lay, null);
		allGoodsLoadingLayout = (LinearLayout) allGoodsLoadingView.findViewById(R.id.loading_lay);

		allGoodsEmptyText = (TextView) allGoodsLoadingView.findViewById(R.id.noGoods);
		allGoodsRefreshView = (NewPullToRefreshView) allGoodsView
				.findViewById(R.id.allgoods_PullToRefreshView);
		allGoodsListView = (ListView) allGoodsView.findViewById(R.id.store_allgoods_listview);

		// The footer is added here, before any list adapter. Its loading layout and empty text are
		// reset each time page 1 becomes primary.
		allGoodsListView.addFooterView(allGoodsLoadingView);

		// 初始化ListView的滚动监听
		allGoodsListView.setOnScrollListener(new AllGoodsScrollListener(this));
	}

	// 加载业务相关数据
	public void loadGoodsList(final Context context, String id, String action, final String requestBy,
			ViewGroup container, boolean isRefreshPressed)
	{

		// Both calls from setPrimaryItem pass isRefreshPressed as false. Home sends id "0" with
		// NEWGOOD, and all goods sends id "" with GLIST, each with an empty action.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", AppConfig.uid);
		params.put("mid", AppConfig.mid);
		// id and action are sent under their own names. requestBy is both the request name and the
		// key the task and callback receive.
		params.put("id", id);
		params.put("action", action);

		HashMap<String, Object> rmsHmHeader = new HashMap<String, Object>();
		rmsHmHeader.put("request", requestBy);
		rmsHmHeader.put("param", params);
		// 转换成json数据处理
		String rms = JsonUtil.toJson(rmsHmHeader);

		// The task and the callback both receive requestBy. The callback also receives
		// isRefreshPressed, so a refresh can be told apart from a first load.
		ProductCategoryResponse task = new ProductCategoryResponse
				("", context, container, requestBy, rms,
						isRefreshPressed);
		task.execute(new LoadCallback[] { new GoodsListCallback(this, requestBy, context, task, isRefreshPressed) });

	}

	// 初始化联系商家View
	private void initContactView()
	{
		// Uses the same header ids as the other pages. The title shows the shop-introduction
		// string instead of the store name.
		contactView = getLayoutInflater().inflate(R.layout.store_contactseller, null);

		contactBackLayout = (RelativeLayout) contactView.findViewById(R.id.left_return_btn);
		contactBackLayout.setVisibility(View.VISIBLE);
		contactTitleText = (TextView) contactView.findViewById(R.id.title_name);
		contactTitleText.setVisibility(View.VISIBLE);
		contactTitleText.setText(getResources().getString(R.string.shop_introduction));

		contactHeaderLogo = (ImageView) contactView.findViewById(R.id.store_contactseller_header_log);
		contactHeaderName = (TextView) contactView.findViewById(R.id.store_contactseller_header_name);
		contactCollectionText = (TextView) contactView.findViewById(R.id.store_collection);
		contactFansText = (TextView) contactView.findViewById(R.id.store_header_fans_num);

		contactAllBabyText = (TextView) contactView.findViewById(R.id.store_contactseller_allbaby);
		contactNewText = (TextView) contactView.findViewById(R.id.store_contactseller_new);
		contactDiscountText = (TextView) contactView.findViewById(R.id.store_contactseller_discount);
		contactBroadcastText = (TextView) contactView.findViewById(R.id.store_contactseller_broadcast);

		contactAllBabyLayout = (RelativeLayout) contactView.findViewById(R.id.store_contactseller_allbaby_lay);
		contactNewLayout = (RelativeLayout) contactView.findViewById(R.id.store_contactseller_new_lay);
		contactDiscountLayout = (RelativeLayout) contactView.findViewById(R.id.store_contactseller_discount_lay);
		contactBroadcastLayout = (RelativeLayout) contactView.findViewById(R.id.store_contactseller_broadcast_lay);

		introduceContentText = (TextView) contactView.findViewById(R.id.store_introduce_content);
		introduceAddressText = (TextView) contactView.findViewById(R.id.store_introduce_address_content);
		shopkeeperText = (TextView) contactView.findViewById(R.id.store_shopkeeper);
		shopkeeperLogo = (ImageView) contactView.findViewById(R.id.store_shopkeeper_log);
		serviceTelephoneText = (TextView) contactView.findViewById(R.id.store_service_telephone);
		serviceTelephoneLogo = (ImageView) contactView.findViewById(R.id.store_service_telephone_log);
		qrcodeLogo = (ImageView) contactView.findViewById(R.id.store_qrcode_log);

		// 设置监听
		contactCollectionText.setOnClickListener(new ShopClickListener(0));
		contactAllBabyLayout.setOnClickListener(new ShopClickListener(1));
		contactNewLayout.setOnClickListener(new ShopClickListener(2));
		contactDiscountLayout.setOnClickListener(new ShopClickListener(3));
		contactBroadcastLayout.setOnClickListener(new ShopClickListener(4));
		shopkeeperLogo.setOnClickListener(new ShopClickListener(5));
		serviceTelephoneLogo.setOnClickListener(new ShopClickListener(6));
		qrcodeLogo.setOnClickListener(new ShopClickListener(7));

		contactBackLayout.setOnClickListener(new ShopClickListener(8));
	}

	/**
	 * 加载页面
	 */
	private void setupPager()
	{
		// The order of the pages fixes their positions (0 home, 1 all goods, 2 contact), which the
		// switch statements throughout this class assume.
		pageViews = new ArrayList<View>();
		pageViews.add(homePageView);
		pageViews.add(allGoodsView);
		pageViews.add(contactView);

		pager.setAdapter(new StorePagerAdapter());
		// The initial loads start when the pager first makes position 0 primary, because
		// selectedTab begins at 100 and so differs from 0.
		pager.setCurrentItem(0);
		// Only recolors the title tabs when the page is swiped.
		pager.setOnPageChangeListener(new PageChangeListener());

	}

	/**
	 * 联系商家页按钮监听
	 * 
	 */
	private class ShopClickListener implements OnClickListener
	{
		/**
		 * The default of 100 matches no case.
		 */
		private int action = 100;

		public ShopClickListener(int action)
		{
			this.action = action;
		}

		@Override
		public void onClick(View v)
		{

			switch (action)
			{
			case 0:
				// 收藏或取消收藏
				ViewScaler.scale(contactCollectionText, 0.9f);
				// The same steps as the home page's favorite button, but naming the contact page
				// as the tab.
				homeLoading = true;
				currentTab = "contactseller";
				toggleFavorite(collected, currentTab);
				break;

			case 1:
				ViewScaler.scale(contactAllBabyLayout, 0.9f);
				navigateTo(1);
				break;
			case 2:
				ViewScaler.scale(contactNewLayout, 0.9f);
				navigateTo(2);
				break;
			case 3:
				ViewScaler.scale(contactDiscountLayout, 0.9f);
				navigateTo(3);
				break;
			case 4:
				ViewScaler.scale(contactBroadcastLayout, 0.9f);
				navigateTo(4);
				break;

			case 6:
				ViewScaler.scale(serviceTelephoneLogo, 0.9f);
				// Takes the number from what the telephone TextView shows, which the contact page
				// fills from the "phone" field. If it is empty, nothing opens.
				String store_phone_no = serviceTelephoneText.getText().toString();
				if (store_phone_no != null && !store_phone_no.equals("") && store_phone_no.length() != 0)
				{
					// 跳转至拨号页面
					Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:" + store_phone_no));
					// ACTION_DIAL only opens the dialer with the number filled in. It does not
					// place the call.
					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(phoneIntent);
				}
				break;

			case 7:
				ViewScaler.scale(qrcodeLogo, 0.8f);
				// Always passes uid. The app name is passed only when the store info has a
				// non-empty "app_name", and "" otherwise.
				Intent it = new Intent(HomeStoreActivity.this, BarCodeTestActivity.class);
				it.putExtra("from", "HomeStoreActivity");
				it.putExtra("uid", AppConfig.uid);

				if (homeInfo != null && homeInfo.get("app_name") != null
						&& homeInfo.get("app_name").toString().length() != 0)
				{
					it.putExtra("app_name", homeInfo.get("app_name").toString());
				}
				else
				{
					it.putExtra("app_name", "");
				}
				startActivity(it);
				break;

			case 8:
				ViewScaler.scale(contactBackLayout, 0.75f);
				finish();
				break;

			}
		}

	}

	@Override
	public void onClick(View view)
	{
		// Every view id falls through to default, so clicks routed to this activity-level listener
		// have no effect.
		switch (view.getId())
		{
		default:
			break;
		}
	}

}
