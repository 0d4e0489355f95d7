/*
 * Hosts the mall's main screen: five pages (home, category, brand street, cart, my center) in one
 * ViewPager, switched by five bottom tabs whose index matches the pager position. onCreate clears
 * the AppCache page caches, builds the ad overlay and each page's views, then fetches mall service
 * info and logs in again with any saved account. Page data loads lazily in
 * TabPagerAdapter.setPrimaryItem when a page becomes current, guarded by per-page "requested"
 * flags. Each request builds a {request, param{mid, ...}} JSON body and hands it to a task with a
 * callback. Login is judged everywhere by AppCache.userInfo holding a non-empty "token".
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.BrandListAdapter;
import com.mx.talbetia.lord.adapter.BrandRecommendAdapter;
import com.mx.talbetia.lord.adapter.CartListAdapter;
import com.mx.talbetia.lord.adapter.CategoryListAdapter;
import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.ImageCacheUtil;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.HomeDataService;
import com.mx.talbetia.lord.net.api.LoginTask;
import com.mx.talbetia.lord.task.async.AdvertTask;
import com.mx.talbetia.lord.task.async.GoodsTask;
import com.mx.talbetia.lord.task.async.MallServiceTask;
import com.mx.talbetia.lord.net.task.cart.CartResponse;
import com.mx.talbetia.lord.task.async.mall.MallTypeTask;
import com.mx.talbetia.lord.task.async.mall.OrderStatusTask;
import com.mx.talbetia.lord.task.async.mall.ShopListTask;
import com.mx.talbetia.lord.task.async.mall.SnapUpResponse;
import com.mx.talbetia.lord.task.async.mall.TypeTwoTask;
import com.mx.talbetia.lord.ui.popup.MyCenterPopupWindow;
import com.mx.talbetia.lord.ui.view.DampView;
import com.mx.talbetia.lord.ui.view.IntentLauncher;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.talbetia.lord.ui.view.PullDoorView;
import com.mx.talbetia.lord.ui.view.RoundImageView;
import com.mx.talbetia.lord.ui.view.ViewScaler;
import com.mx.talbetia.sdk.analytics.AnalyticsTracker;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 商城主页：首页、分类、品牌街、购物车、我的 五个切换页面
 * */
@SuppressLint("ResourceAsColor")
public class HomeShopActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Built by loadBannerViews over the banner image views; it is null until the banner load has
	 * run.
	 */
	BannerPagerAdapter bannerAdapter;//轮播页面适配器
	TextView noGoodsText;
	LinearLayout loadingLayout;
	private TextView searchEdit;//搜索商品
	private RelativeLayout voiceSearchLayout;
	private TextView quickEvent;//快速入口（活动）
	private TextView quickFood;//快速入口（美食）
	private TextView quickMessage;//快速入口（信息）
	private TextView quickQrcode;//快速入口（二维码）
	private TextView quickOrder;//快速入口（订单）
	private TextView quickMovie;//快速入口（电影）
	private TextView quickCollection;//快速入口（收藏）
	private TextView quickKefu;//快速入口（客服）
	/**
	 * Clicks on these logos map to HomeBlockClickListener cases 2 to 8. Logos 2 and 3 get no
	 * listener; brandStreetLayout2 and brandStreetLayout3 take cases 3 and 4 instead.
	 */
	ImageView brandStreetLog1,brandStreetLog2,brandStreetLog3,brandStreetLog4,brandStreetLog5,brandStreetLog6,brandStreetLog7;//品牌街
	private RelativeLayout brandStreetLayout2;
	/**
	 * Time of the last back press that showed the exit toast, compared in onKeyDown against a 2000
	 * ms window.
	 */
	private long lastBackTime;
	TextView hotMarketDescribe2,hotMarketDescribe3,hotMarketDescribe4,hotMarketDescribe5;
	ImageView hotMarketLog1,hotMarketLog2,hotMarketLog3,hotMarketLog4,hotMarketLog5;
	ListView homeGoodsList;
	NewPullToRefreshView homePullRefresh;
	ProductListAdapter goodsAdapter;
	/**
	 * Created in initHomeHeader as a BannerHandler bound to this activity.
	 */
	Handler bannerHandler;
	private RelativeLayout categoryReturnLayout;
	private TextView categoryTheTitle;
	private TextView categoryTitleName;
	private RelativeLayout brandStreetLayout3;
	private TextView brandStreetTitle2;
	TextView brandStreetName2,brandStreetName3;
	RelativeLayout startEarlyLayout;
	TextView startEarlyDay,startEarlyHour,startEarlyMinute,startEarlySecond;
	ImageView startEarlyLog;
	private ImageView recommendedGoodsImage;//推荐商品图片
	TextView startEarlyDescribe,startEarlyOriginalPrice,startEarlyDiscountPrice;
	private TextView hotMarketTitle;
	private RelativeLayout hotMarketLayout1,hotMarketLayout2,hotMarketLayout3,hotMarketLayout4,hotMarketLayout5;
	TextView hotMarketName1,hotMarketName2,hotMarketName3,hotMarketName4,hotMarketName5;
	TextView hotMarketDescribe1;
	private ViewPager mainPager;
	ImageView brandRecommendImage5,brandRecommendImage6;
	TextView brandRecommendName1,brandRecommendName2,brandRecommendName3,brandRecommendName4,brandRecommendName5,brandRecommendName6;
	NewPullToRefreshView brandPullRefresh;
	BrandRecommendAdapter brandRecommendAdapter;
	private View brandLoadingView;
	TextView brandNoGoodsText;
	LinearLayout brandLoadingLayout;
	private RelativeLayout cartReturnLayout;
	RelativeLayout cartEditLayout;
	RelativeLayout cartEmptyLayout;
	private TextView cartTheTitle;
	private TextView cartTitleName;
	TextView cartEditText;
	private TextView cartGoShoppingText;
	ListView cartListView;
	CheckBox cartSelectAll;
	private RelativeLayout categorySearchLayout;
	ListView categoryListView;
	ListView categoryDetailList;
	ImageView categoryBillboardPic;
	CategoryListAdapter categoryAdapter;
	BrandListAdapter brandListAdapter;
	private RelativeLayout brandReturnLayout;
	private TextView brandTheTitle;
	private TextView brandTitleName;
	ListView brandListView;
	private ImageView brandRecommendImage;
	private RelativeLayout brandRecommendLayout1,brandRecommendLayout2,brandRecommendLayout3;
	private RelativeLayout brandRecommendLayout4,brandRecommendLayout5,brandRecommendLayout6;
	ImageView brandRecommendImage1,brandRecommendImage2,brandRecommendImage3,brandRecommendImage4;
	private TextView homePageTitle;
	TextView noDeliveryNum,noGoodsNum,noEvaluationNum,noRefundNum;
	private TextView myAddressText,myOrderText,myStoreText,myProductText,myMessageText,myFoodText,myMovieText,myAfterSaleText,myAboutText;
	private MyCenterPopupWindow myCenterPopup;//头像弹窗
	private Handler myCenterHandler;
	RelativeLayout settleLayout,cartBuyLayout,priceLayout,pointsLayout;
	TextView cartBuyNumText,cartSumPriceTitle,priceText,cartSumIntegralTitle,pointsText;
	/**
	 * Cart list adapter; the cart callbacks and handler use this field, not anything in this
	 * class's own methods.
	 */
	CartListAdapter adapter;
	/**
	 * Cart page handler, set at the end of initCartPage.
	 */
	Handler handler;
	/**
	 * totalPrice, cartBalanceValue and totalPoints are sent as extras to the checkout screen in
	 * ShopClickListener case 2.
	 */
	float totalPrice;
	int totalCount;
	int cartBalanceValue;
	int totalPoints;
	boolean hasGoods;
	private RelativeLayout myCenterHeadLayout;
	TextView setUpText,accountText;
	RoundImageView headImage;//头像
	private RelativeLayout noPayLayout,noDeliveryLayout,noGoodsLayout,noEvaluationLayout,noRefundLayout;
	TextView noPayNum;//待付款
	private TextView categoryTitle,brandTitle,cartTitle,myCenterTitle;
	/**
	 * The order of these views is the tab order: 0 home, 1 category, 2 brand street, 3 cart, 4 my
	 * center. Tab listeners, selectTab and setPrimaryItem all rely on it.
	 */
	private ArrayList<View> pageViews;
	private TextView hintText;
	private TextView hintButton;
	private PullDoorView doorView;
	private View homePageView,categoryPageView,brandPageView,cartPageView;
	View myCenterPageView;
	private View loadingView,homeHeadView,brandHeadView,categoryBillboardView;
	ViewPager bannerPager;//轮播页面
	private LinearLayout bannerContainer;
	private List<View> bannerViews;//轮播的图片View
	private ImageView[] bannerDots;//轮播的图片动点View
	private ImageView bannerDot;
	/**
	 * Name of the page being left, set in setPrimaryItem before the new page is selected. It is
	 * used for analytics page-end calls and on exit.
	 */
	private String currentTab="";
	/**
	 * Current banner position. It is atomic because the slide thread advances it while the UI
	 * thread resets it on swipe in DotPageListener.
	 */
	AtomicInteger bannerIndex=new AtomicInteger(0);
	boolean bannerStarted=false;
	/**
	 * True from the moment the banner load starts until loadHomeBanners finishes, so a return to
	 * the home page does not start a second load.
	 */
	private boolean bannerLoading=false;
	boolean brandStreetLoaded=false;//品牌街是否已请求
	boolean buyEarlyRequested=false;//早购是否已请求
	ArrayList<LinkedTreeMap<String, Object>> homeBannerData=null;
	ArrayList<LinkedTreeMap<String, Object>> brandStreetData=null;
	boolean homeGoodsRequested=false;//是否请求首页商品
	boolean firstLoad=true;
	boolean typeRequested=false;//是否已请求热门市场分类
	/**
	 * 0 allows a banner load to start. setPrimaryItem sets it to 1 before starting,
	 * loadHomeBanners resets it to 0, and loadBannerViews sets it to 1 when there is no banner
	 * data.
	 */
	private int bannerState=0;
	long lastBackPressTime=0L;
	/**
	 * Cleared in onDestroy; background work of this activity can read it to know the activity is
	 * gone.
	 */
	boolean running=true;
	Thread bannerThread=null;
	@SuppressLint("HandlerLeak")
	final Handler messageHandler=new HomeShopMessageHandler(this);
	/**
	 * Category list shared by the home hot-market block and the category page; the hot-market
	 * clicks index into it.
	 */
	ArrayList<LinkedTreeMap<String, Object>> categoryData=null;//分类页面加载的分类
	boolean categoryRequested=false;//分类默认没有请求
	/**
	 * Passed to MallTypeCallback so one MALLTYPE response can be routed to the home page
	 * ("HomePage") or the category page ("MallType").
	 */
	String typeTag="MallType";//请求分类所传类型
	ArrayList<LinkedTreeMap<String, Object>> brandData=null;
	/**
	 * Last loadMore value given to loadCategoryDetail, kept for the second-level category request.
	 */
	boolean brandLoadMore=false;
	boolean brandRequested=false;
	private LinkedTreeMap<String, Object> brandRecommendData=null;
	private boolean brandRecommendLoaded=false;
	boolean brandFirstLoad=true;
	/**
	 * Initialised empty here; this class only creates it.
	 */
	ArrayList<String> editState=new ArrayList<>();
	LinkedTreeMap<String, Object> myCenterOrderStatus=null;
	/**
	 * Set once the first order-status request for the my-center page has been sent, so later
	 * visits do not repeat it.
	 */
	boolean myCenterStatusRequested=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_shop);
		//清空缓存
		AppCache.homeGoods=null;
		AppCache.brandShops=null;
		AppCache.buyEarly=null;
		// Shows the ad saved on an earlier launch; requestAdvert then fetches the one to show on
		// the next launch.
		initAdPopup();
		requestAdvert();//下次启动显示的广告
		lastBackTime=0L;
		// initTabs must run before setupPager, because it looks up mainPager.
		initTabs();//底部按钮
		initHomeHeader();
		initCategoryPage();
		initBrandPage();
		initCartPage();
		initMyCenterPage();
		// Must come after all five init methods, since it collects their inflated page views. Its
		// setCurrentItem(0) leads to setPrimaryItem(0), which starts the home page loads.
		setupPager(); //加入5个页面的集合
		// Mall service info, such as the contact phone and address for the support entry, is
		// fetched only if no earlier screen has cached it.
		if (AppCache.mallService == null) {
			requestMallService(null, null);
		}
		// Runs after the pager is set up, so a login result can refresh pages that already exist.
		loginWithSavedAccount();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	/**
	 * 页面可见时刷新底部购物车样式、购物车和我的页面
	 * */
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, so coming back from login, logout or checkout redraws the cart tab,
		// the cart page and the my-center header.
		refreshUserPages();
	}

	/**
	 * Brings the cart tab icon, cart page and my-center header in line with the current login
	 * state. When logged in it also reloads the cart and order counts.
	 */
	void refreshUserPages() {
		String phone_account=PreferenceHelper.getInstance().getPreferences().getString("phone_account", "");
		// The third cart icon appears only when a stored int, keyed by the saved phone account
		// string, is non-zero and a token exists. Otherwise the plain cart icon is used.
		if(PreferenceHelper.getInstance().getPreferences().getInt(phone_account, 0)!=0&& AppCache.userInfo!=null && AppCache.userInfo.get("token")!=null&& AppCache.userInfo.get("token").length()!=0){//登录了有购物车
			styleTab(cartTitle, R.drawable.shopping_cart_log3, Color.WHITE);
		}else{styleTab(cartTitle, R.drawable.shopping_cart_log, Color.WHITE);
		}
		//购物车
		if(AppCache.userInfo!=null && AppCache.userInfo.get("token")!=null && AppCache.userInfo.get("token").length()!=0){//登录了请求购物车
			// The checked and selected maps are replaced before the reload, so selections from an
			// earlier cart cannot carry into the new one.
			AppCache.cartCheckedMap=null;
			AppCache.cartSelectedIds=null;
			AppCache.cartCheckedMap=new HashMap<>();
			AppCache.cartSelectedIds=new HashMap<>();  //保存商品id和数量
			requestShoppingCart("", (ViewGroup)cartPageView,false);   //重新加载购物车
		}else{cartEditLayout.setVisibility(View.GONE);
			settleLayout.setVisibility(View.GONE);
			cartListView.setVisibility(View.GONE);
			cartEmptyLayout.setVisibility(View.VISIBLE);
		}
		//我的页面
		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){//判断是否登录了
			setUpText.setText(getResources().getString(R.string.set_up));//设置
			 String account=PreferenceHelper.getInstance().getPreferences().getString("phone_account", "");
			 accountText.setText(account);
			 // The avatar is kept in preferences as a Base64 string, with "" when none is saved.
			 String headPortrait=PreferenceHelper.getInstance().getPreferences().getString("HeadPortrait", "");//Base64格式头像
			 // The avatar is stored as a Base64 string.
			 if(headPortrait!=null&&!headPortrait.equals("")&&headPortrait.length()!=0){
					byte[] bitmapArray=Base64.decode(headPortrait,Base64.DEFAULT);//解码
					// decodeByteArray returns null when the bytes are not an image, so the current
					// avatar is kept in that case.
					Bitmap head=BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
					if(head!=null){
						headImage.setImageBitmap(head);
					}
			 }
			// Refreshes the pending-order counts on every start while logged in, regardless of
			// myCenterStatusRequested.
			requestOrderStatus((ViewGroup)myCenterPageView, false);//订单状态
		}else{setUpText.setText(getResources().getString(R.string.the_login));
			accountText.setText(getResources().getString(R.string.tourists));
			headImage.setImageDrawable(getResources().getDrawable(R.drawable.head));}
		// Asks the main pager to re-query its adapter after the page contents changed.
		mainPager.getAdapter().notifyDataSetChanged();
	}
	
	//商城服务信息
	public void requestMallService(String tag, ViewGroup loadContainer) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0) {
			param.put("token", AppCache.userInfo.get("token"));
		}
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "MALLSERVICE");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		new MallServiceTask(tag, this, loadContainer, jsonString).execute(new MallServiceCallback(this));
	}
	//用保存的账号重新登录
	private void loginWithSavedAccount() {
		String phone=PreferenceHelper.getInstance().getPreferences().getString("phone_account", "");
		String password=PreferenceHelper.getInstance().getPreferences().getString("pwd_account", "");
		if((AppCache.userInfo==null||AppCache.userInfo.get("token")==null||AppCache.userInfo.get("token").length()==0)&&phone.length()!=0&&password.length()!=0){
			LoginTask loginTask = new LoginTask(null, this, null, LoginTask.request(phone, password));
			loginTask.execute(new SavedLoginCallback(this, loginTask));
		}
	}
	//广告：保存下次启动时广告弹层显示的广告，图片载入缓存
	private void requestAdvert() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "ADVERT");
		service.put("param", param);
		new AdvertTask(null, this, null, JsonUtil.toJson(service)).execute();
	}
	//广告弹层
	private void initAdPopup() {
		doorView=(PullDoorView) findViewById(R.id.myImage);
		hintText=(TextView)findViewById(R.id.tv_hint);
		hintButton=(TextView)findViewById(R.id.btn_hint);
		// The hint fades between 20% and 100% opacity over 1.5 s and reverses forever, so it
		// pulses until the view is gone.
		Animation anim = new AlphaAnimation(0.2f,1.0f);
		anim.setDuration(1500L);
		anim.setRepeatMode(Animation.REVERSE);
		anim.setRepeatCount(Animation.INFINITE);
		hintText.startAnimation(anim);
		
		// The "guang_gao" preference holds the JSON of an earlier ADVERT reply whose "result" is
		// the ad list.
		String resultString=PreferenceHelper.getInstance().getPreferences().getString("guang_gao", "");
		if(resultString!=null&&!resultString.equals("")&&resultString.length()!=0){
			HashMap<String, ArrayList<LinkedTreeMap<String, Object>>> resultMap=JsonUtil.fromJson(resultString, new AdListTypeToken(this));
			ArrayList<LinkedTreeMap<String, Object>> result=resultMap.get("result");
			if(result==null||result.size()==0){
				doorView.setVisibility(View.GONE);
				return;
			}
			// Math.random() is in [0,1), so x runs from 1 to size and x-1 is a valid index.
			// Example with 3 ads: 0.7*3+1 = 3.1, which gives x = 3 and index 2.
			int x=(int) (Math.random()*result.size()+1.0);//随机取一条广告
			// The overlay only shows when the chosen picture is already in the image cache;
			// nothing is downloaded here.
			if(ImageCacheUtil.getCachedBitmap((String) result.get(x-1).get("picture"), this)!=null){
				doorView.setBgImage(ImageCacheUtil.getCachedBitmap((String) result.get(x-1).get("picture"), this));
				doorView.setVisibility(View.VISIBLE);
			}else{doorView.setVisibility(View.GONE);}
			// The hint button appears only when the chosen ad has a non-empty link, and its
			// listener opens that link.
			String link =(String) result.get(x-1).get("link");
			if(link!=null&&!link.equals("")&&link.length()!=0){
				hintButton.setVisibility(View.VISIBLE);
				hintButton.setOnClickListener(new AdLinkClickListener(this, link));
			}else{hintButton.setVisibility(View.GONE);}
		}else{
			doorView.setVisibility(View.GONE);
		}
	}
	
	//底部按钮加载
	private void initTabs() {
		mainPager=(ViewPager) findViewById(R.id.pager);
		
		homePageTitle=(TextView) findViewById(R.id.home_page_title);
		categoryTitle=(TextView) findViewById(R.id.category_title);
		brandTitle=(TextView) findViewById(R.id.brand_title);
		cartTitle=(TextView) findViewById(R.id.shopping_cart_title);
		myCenterTitle=(TextView) findViewById(R.id.myCenter_title);
		
		// The highlight color used for the selected tab here and in selectTab.
		styleTab(homePageTitle, R.drawable.home_page_log2, 0xff66d5de);
		homePageTitle.setFocusable(true);
		
		homePageTitle.setOnClickListener(new TabClickListener(0));//首页切换
		categoryTitle.setOnClickListener(new TabClickListener(1));//分类切换
		brandTitle.setOnClickListener(new TabClickListener(2));//品牌街切换
		cartTitle.setOnClickListener(new TabClickListener(3));//购物车切换
		myCenterTitle.setOnClickListener(new TabClickListener(4));//我的切换
	}
	
	//选择切换底部按钮后
	private void selectTab(int index) {
				//按钮回归本色
				homePageTitle.setBackgroundDrawable(null);
				categoryTitle.setBackgroundDrawable(null);
				brandTitle.setBackgroundDrawable(null);
				cartTitle.setBackgroundDrawable(null);
				myCenterTitle.setBackgroundDrawable(null);
				styleTab(homePageTitle, R.drawable.home_page_log, Color.WHITE);
				styleTab(categoryTitle, R.drawable.category_log, Color.WHITE);
				styleTab(brandTitle, R.drawable.brand_log, Color.WHITE);
				String phone_account=PreferenceHelper.getInstance().getPreferences().getString("phone_account", "");
				// Same cart icon rule as in refreshUserPages, so the cart tab's normal state
				// reflects the login state after every tab change.
				if(PreferenceHelper.getInstance().getPreferences().getInt(phone_account, 0)!=0&&AppCache.userInfo!=null && AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
					styleTab(cartTitle, R.drawable.shopping_cart_log3, Color.WHITE);
				}else{styleTab(cartTitle, R.drawable.shopping_cart_log, Color.WHITE);}
				styleTab(myCenterTitle, R.drawable.mycenter_log, Color.WHITE);
				switch(index) {//选中的按钮变色
				case 0:
					styleTab(homePageTitle, R.drawable.home_page_log2, 0xff66d5de);
					break;
				case 1:
					styleTab(categoryTitle, R.drawable.category_log2, 0xff66d5de);
					break;
				case 2:
					styleTab(brandTitle, R.drawable.brand_log2, 0xff66d5de);
					break;
				case 3:
					styleTab(cartTitle, R.drawable.shopping_cart_log2, 0xff66d5de);
					break;
				case 4:
					styleTab(myCenterTitle, R.drawable.mycenter_log2, 0xff66d5de);
					break;
				default:
					break;
				}
	}
	
	//按钮上方图片和文字颜色
	private void styleTab(TextView tabView, int drawableId, int color) {
		Drawable drawable=getResources().getDrawable(drawableId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tabView.setCompoundDrawables(null, drawable, null, null); //图片在文字上方
		tabView.setTextColor(color);
	}
	/**
	 *  首页：快速入口 品牌街 早购 推荐 热门市场 商品列表
	 * */
	@SuppressLint({ "NewApi", "HandlerLeak" }) 
	private void initHomeHeader() {
		LayoutInflater inflater = getLayoutInflater();
		homePageView=inflater.inflate(R.layout.mall_home_page, null);
		homeHeadView=inflater.inflate(R.layout.mall_home_head_lan, null);
		loadingView=inflater.inflate(R.layout.loading_lay, null);  //加载页面
		loadingLayout=(LinearLayout) loadingView.findViewById(R.id.loading_lay);
		noGoodsText=(TextView) loadingView.findViewById(R.id.noGoods);
		
		searchEdit=(TextView)homePageView.findViewById(R.id.home_shops_search_edit);
		voiceSearchLayout=(RelativeLayout)homePageView.findViewById(R.id.home_shops_voice_search);
		/*快速入口*/
		quickEvent=(TextView) homeHeadView.findViewById(R.id.quick_event);
		quickFood=(TextView) homeHeadView.findViewById(R.id.quick_food);
		quickMessage=(TextView) homeHeadView.findViewById(R.id.quick_message_ima);
		quickQrcode=(TextView) homeHeadView.findViewById(R.id.quick_qrcode_button);
		quickOrder=(TextView) homeHeadView.findViewById(R.id.quick_order);
		quickMovie=(TextView) homeHeadView.findViewById(R.id.quick_movie);
		quickCollection=(TextView) homeHeadView.findViewById(R.id.quick_collection);
		quickKefu=(TextView)homeHeadView.findViewById(R.id.quick_kefu);
		// QuickEntryClickListener positions: 0 to 7 are the eight quick entries, 8 is search, 9 is
		// voice search, 10 is the brand street title and 11 is the recommended image.
		quickEvent.setOnClickListener(new QuickEntryClickListener(0));
		quickFood.setOnClickListener(new QuickEntryClickListener(1));
		quickMessage.setOnClickListener(new QuickEntryClickListener(2));
		quickQrcode.setOnClickListener(new QuickEntryClickListener(3));
		quickOrder.setOnClickListener( new QuickEntryClickListener(4));
		quickMovie.setOnClickListener(new QuickEntryClickListener(5));
		quickCollection.setOnClickListener(new QuickEntryClickListener(6));
		quickKefu.setOnClickListener(new QuickEntryClickListener(7));
		searchEdit.setOnClickListener(new QuickEntryClickListener(8));
		voiceSearchLayout.setOnClickListener(new QuickEntryClickListener(9));
		
		/*品牌街*/
		brandStreetTitle2=(TextView) homeHeadView.findViewById(R.id.brand_street_title2);
		brandStreetName2=(TextView) homeHeadView.findViewById(R.id.brand_street_name2);
		brandStreetName3=(TextView) homeHeadView.findViewById(R.id.brand_street_name3);
		brandStreetLayout2=(RelativeLayout) homeHeadView.findViewById(R.id.brand_street_log_title2);
		brandStreetLayout3=(RelativeLayout) homeHeadView.findViewById(R.id.brand_street_log_title3);
		brandStreetLog1=(ImageView) homeHeadView.findViewById(R.id.brand_street_log1);
		brandStreetLog2=(ImageView) homeHeadView.findViewById(R.id.brand_street_log2);
		brandStreetLog3=(ImageView) homeHeadView.findViewById(R.id.brand_street_log3);
		brandStreetLog4=(ImageView) homeHeadView.findViewById(R.id.brand_street_log4);
		brandStreetLog5=(ImageView) homeHeadView.findViewById(R.id.brand_street_log5);
		brandStreetLog6=(ImageView) homeHeadView.findViewById(R.id.brand_street_log6);
		brandStreetLog7=(ImageView) homeHeadView.findViewById(R.id.brand_street_log7);
		// HomeBlockClickListener case n for a brand street item opens brand street entry n-2. For
		// example, brandStreetLog4 uses case 5 and opens index 3 of brandStreetData.
		brandStreetTitle2.setOnClickListener(new QuickEntryClickListener(10));
		brandStreetLog1.setOnClickListener(new HomeBlockClickListener(2));
		brandStreetLayout2.setOnClickListener(new HomeBlockClickListener(3));
		brandStreetLayout3.setOnClickListener(new HomeBlockClickListener(4));
		brandStreetLog4.setOnClickListener(new HomeBlockClickListener(5));
		brandStreetLog5.setOnClickListener(new HomeBlockClickListener(6));
		brandStreetLog6.setOnClickListener(new HomeBlockClickListener(7));
		brandStreetLog7.setOnClickListener(new HomeBlockClickListener(8));
		
		/*早购*/
		startEarlyLayout=(RelativeLayout) homeHeadView.findViewById(R.id.start_early_listening_lay);
		startEarlyDay=(TextView)homeHeadView.findViewById(R.id.start_early_day);
		startEarlyHour=(TextView)homeHeadView.findViewById(R.id.start_early_hour);
		startEarlyMinute=(TextView)homeHeadView.findViewById(R.id.start_early_minute);
		startEarlySecond=(TextView)homeHeadView.findViewById(R.id.start_early_second);
		startEarlyLog=(ImageView) homeHeadView.findViewById(R.id.start_early_log);
		startEarlyDescribe=(TextView)homeHeadView.findViewById(R.id.start_early_describe);
		startEarlyOriginalPrice=(TextView)homeHeadView.findViewById(R.id.start_early_original_price);
		startEarlyDiscountPrice=(TextView)homeHeadView.findViewById(R.id.start_early_discount_price);
		// Case 0 opens the snap-up screen; HomeBlockClickListener has no case 1.
		startEarlyLayout.setOnClickListener(new HomeBlockClickListener(0));//点击后转入抢购页面
		
		/*轮播*/
		bannerHandler=new BannerHandler(this);
		
		/*推荐*/
		recommendedGoodsImage=(ImageView) homeHeadView.findViewById(R.id.recommended_goods);
		recommendedGoodsImage.setOnClickListener(new QuickEntryClickListener(11));
		
		/*热门市场*/
		hotMarketTitle=(TextView) homeHeadView.findViewById(R.id.hot_market_title);
		hotMarketLayout1=(RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child1);
		hotMarketLayout2=(RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child2);
		hotMarketLayout3=(RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child3);
		hotMarketLayout4=(RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child4);
		hotMarketLayout5=(RelativeLayout) homeHeadView.findViewById(R.id.hot_market_lay_child5);
		hotMarketName1=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name1);
		hotMarketName2=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name2);
		hotMarketName3=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name3);
		hotMarketName4=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name4);
		hotMarketName5=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_name5);
		hotMarketDescribe1=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe1);
		hotMarketDescribe2=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe2);
		hotMarketDescribe3=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe3);
		hotMarketDescribe4=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe4);
		hotMarketDescribe5=(TextView) homeHeadView.findViewById(R.id.hot_market_lay_child_describe5);
		hotMarketLog1=(ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log1);
		hotMarketLog2=(ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log2);
		hotMarketLog3=(ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log3);
		hotMarketLog4=(ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log4);
		hotMarketLog5=(ImageView) homeHeadView.findViewById(R.id.hot_market_lay_child_log5);
		// The title switches to the category tab, and layouts 1 to 5 (cases 10 to 14) open
		// categoryData entries 0 to 4.
		hotMarketTitle.setOnClickListener(new HomeBlockClickListener(9));
		hotMarketLayout1.setOnClickListener(new HomeBlockClickListener(10));
		hotMarketLayout2.setOnClickListener(new HomeBlockClickListener(11));
		hotMarketLayout3.setOnClickListener(new HomeBlockClickListener(12));
		hotMarketLayout4.setOnClickListener(new HomeBlockClickListener(13));
		hotMarketLayout5.setOnClickListener(new HomeBlockClickListener(14));
		
		/*商品列表*/
		homeGoodsList=(ListView) homePageView.findViewById(R.id.home_goods_list);
		homePullRefresh=(NewPullToRefreshView) homePageView.findViewById(R.id.mallhome_PullToRefreshView);
		// The whole home header is the list header, so it scrolls away with the goods, and the
		// loading view sits after the last goods row.
		homeGoodsList.addHeaderView(homeHeadView);
		homeGoodsList.addFooterView(loadingView); 
		// HomeListScrollListener gets the activity, so it can reach the list state and request
		// more goods.
		homeGoodsList.setOnScrollListener(new HomeListScrollListener(this));
	}	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// running is cleared after the superclass call. No pending requests are cancelled here.
		running=false;
	}
	//启动轮播图片
	private synchronized void startBannerSlide() {
		bannerContainer=(LinearLayout)homeHeadView.findViewById(R.id.view_pager_content);
		bannerPager=new ViewPager(this);
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		bannerPager.setLayoutParams(new ViewGroup.LayoutParams(
				dm.widthPixels, dm.heightPixels * 1 / 4));//高度为屏幕的四分之一
		bannerContainer.addView(bannerPager);
		// BannerLoadThread and BannerSlideRunnable both take the activity, so they share
		// bannerIndex, bannerViews and bannerDots through its fields.
		new BannerLoadThread(this).start();
		new Thread(new BannerSlideRunnable(this)).start(); 
	}
	//轮换到下一张
	final void advanceBanner() {
		bannerIndex.incrementAndGet();
		// Wrap example with 4 dots: index 3 becomes 4, and since 4 > 3 it is reduced by 4 to 0.
		if (bannerIndex.get() > bannerDots.length - 1){
			bannerIndex.getAndAdd(- bannerDots.length);
		}
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {}
	}
	//加载轮播图片
	final void loadBannerViews() {
		bannerViews = new ArrayList<>();//图片的View列表
		if (homeBannerData!=null&&homeBannerData.size() != 0 && !homeBannerData.equals("")) {
			// The last banner entry doubles as the recommended item; QuickEntryClickListener case
			// 11 reads its "id" the same way.
			if(homeBannerData.get(homeBannerData.size()-1).get("pic")!=null){
				loadImage(homeBannerData.get(homeBannerData.size()-1).get("pic").toString(), recommendedGoodsImage, ImageView.ScaleType.FIT_XY);//推荐商品图片
			}		
			for (int i = 0; i < homeBannerData.size(); i++) {
				ImageView bannerView = new ImageView(this);
				bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
				if (homeBannerData.get(i).get("pic") != null) {
					loadImage(homeBannerData.get(i).get("pic").toString(), bannerView, ImageView.ScaleType.FIT_XY);
				}
				bannerViews.add(bannerView);
			}
		} else {
			bannerState=1;
			//默认图
			ImageView bannerView = new ImageView(this);
			bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			bannerView.setBackgroundResource(R.drawable.default_pic);
			bannerViews.add(bannerView);
		}
		bannerAdapter = new BannerPagerAdapter(bannerViews);
	}
	//轮播的动点
	final void buildBannerDots() {
		ViewGroup dots = (ViewGroup)homeHeadView.findViewById(R.id.viewGroup);
		// The dot array length sets the wrap point in advanceBanner and the loop range in
		// DotPageListener.
		bannerDots = new ImageView[bannerViews.size()];
		for (int i = 0; i < bannerViews.size(); i++) {
			bannerDot = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(10, 10));
			params.setMargins(5, 0, 5, 0);
			bannerDot.setLayoutParams(params);
			bannerDots[i] = bannerDot;
			if (i == 0) {
				bannerDots[i].setBackgroundResource(R.drawable.point_focused);
			} else {
				bannerDots[i].setBackgroundResource(R.drawable.point_unfocused);
			}
			dots.addView(bannerDots[i]);
		}
	}
	//获取首页轮播数据
	@SuppressWarnings("unchecked")
	public String loadHomeBanners() {
		String resultString = HomeDataService.fetchHomeBanners();
		if (resultString != null && !resultString.equals("")) {
			HashMap<String, Object> resultMap = JsonUtil.fromJson(resultString, new BannerTypeToken(this));
			if (resultMap != null && resultMap.get("code") != null && !resultMap.get("code").equals("")
					&& Double.valueOf(resultMap.get("code").toString()).intValue() == 1000) {//code解析为double
				ArrayList<LinkedTreeMap<String, Object>> resultArray = (ArrayList<LinkedTreeMap<String, Object>>) resultMap.get("result");
				if (homeBannerData == null) {
					homeBannerData = resultArray;
				} else {
					// The old list is emptied before the field points at the new result, so any
					// holder of the old list sees it empty rather than out of date.
					homeBannerData.removeAll(homeBannerData);
					homeBannerData = resultArray;
				}
			}
		}
		bannerLoading = false;
		bannerState=0;
		return resultString;
	}
	//获取品牌街商户
	public void requestShopList(String typeid, ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "SHOPLIST");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		ShopListTask requestTask=new ShopListTask("", this, loadContainer, jsonString,typeid,loadMore);
		requestTask.execute(new BrandStreetCallback(this, requestTask));
	}
	//获取早购
	public void requestBuyEarly(ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("limit", "1");
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "BUYEARLY");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		SnapUpResponse requestTask=new SnapUpResponse("", this, loadContainer, jsonString,loadMore);
		requestTask.execute(new BuyEarlyCallback(this, requestTask));
	}
	
	//获取首页商品
	public void requestGoods(String id,String action,String clickNum,ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("id",id);
		param.put("action",action);
		param.put("clicknum", clickNum);
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "GOODS");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		GoodsTask requestTask=new GoodsTask("", this,loadContainer, jsonString,loadMore);
		requestTask.execute(new GoodsCallback(this, requestTask));
	}
	
	/**分类页面*/
	private void initCategoryPage() {
		LayoutInflater inflater = getLayoutInflater();
		categoryPageView=inflater.inflate(R.layout.mall_category_page, null);
		categoryBillboardView=inflater.inflate(R.layout.view_category_billboards, null);
		//顶部titlebar布局
		categoryReturnLayout=(RelativeLayout) categoryPageView.findViewById(R.id.left_return_btn);
		categoryTheTitle=(TextView) categoryPageView.findViewById(R.id.the_title);
		categoryTitleName=(TextView) categoryPageView.findViewById(R.id.title_name);
		categoryReturnLayout.setVisibility(View.INVISIBLE);//返回键隐藏
		categoryTheTitle.setVisibility(View.INVISIBLE);
		categoryTitleName.setVisibility(View.VISIBLE);
		categoryTitleName.setText(getResources().getString(R.string.category));
		//搜索组件
		categorySearchLayout=(RelativeLayout) categoryPageView.findViewById(R.id.mall_category_search_lay);
		
		categoryListView=(ListView)categoryPageView.findViewById(R.id.category_list_container);//一级分类list
		categoryDetailList=(ListView)categoryPageView.findViewById(R.id.category_detail_container);//二级分类list
		categoryBillboardPic=(ImageView) categoryBillboardView.findViewById(R.id.view_category_billboards_pic);//二级分类广告
		
		categorySearchLayout.setOnClickListener(new ShopClickListener(0));
		categoryDetailList.addHeaderView(categoryBillboardView);
	}
	
	//请求分类
	public void requestMallType(String tips,ViewGroup loadContainer,boolean loadMore,String typeKey) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "MALLTYPE");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		MallTypeTask requestTask=new MallTypeTask("", this,loadContainer, jsonString,loadMore);
		requestTask.execute(new MallTypeCallback(this, requestTask, typeKey));
	}
	//填充热门市场条目
	public void fillHotMarketItem(int position,TextView goodName,TextView describe,ImageView icon,ArrayList<LinkedTreeMap<String, Object>> source) {
		if (source != null && !source.equals("") && source.get(position) != null) {
			if (source.get(position).get("name") != null&& !source.get(position).get("name").equals("")) {
				goodName.setText(truncateText(source.get(position).get("name").toString(), "name"));
			}
			if (source.get(position).get("des") != null&& !source.get(position).get("des").equals("")) {
				describe.setText(truncateText(source.get(position).get("des").toString(), "describe"));
			}
			if (source.get(position).get("img") != null&& !source.get(position).get("img").equals("")) {
				loadImage(source.get(position).get("img").toString(), icon, ImageView.ScaleType.FIT_CENTER);
			}	
		}
	}
	//获取二级分类
	public void requestTypeTwo(String tips,ViewGroup loadContainer,boolean loadMore,String typeId) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("id", typeId);
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "TYPETWO");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		TypeTwoTask requestTask=new TypeTwoTask("", this, loadContainer, jsonString);
		requestTask.execute(new TypeTwoCallback(this, requestTask));
	}
	//加载某个一级分类下的二级分类
	public void loadCategoryDetail(boolean loadMore,String typeId) {
		if(brandData!=null)
		{
			brandData.clear();
		}
		brandLoadMore=loadMore;
		requestTypeTwo("",(ViewGroup) categoryPageView,brandLoadMore, typeId);
	}
	
	/**              品牌街页面                 */
	private void initBrandPage() {
		LayoutInflater inflater =getLayoutInflater();
		brandPageView=inflater.inflate(R.layout.mall_brand_page, null);
		//品牌街头部
		brandHeadView=inflater.inflate(R.layout.view_brand_head_lan, null);
		brandLoadingView=inflater.inflate(R.layout.loading_lay, null);
		brandLoadingLayout=(LinearLayout) brandLoadingView.findViewById(R.id.loading_lay);
		brandNoGoodsText=(TextView) brandLoadingView.findViewById(R.id.noGoods);
		
		//顶部titlebar布局
		brandReturnLayout=(RelativeLayout) brandPageView.findViewById(R.id.left_return_btn);
		brandTheTitle=(TextView) brandPageView.findViewById(R.id.the_title);
		brandTitleName=(TextView) brandPageView.findViewById(R.id.title_name);
		brandReturnLayout.setVisibility(View.GONE);
		brandTheTitle.setVisibility(View.GONE);
		brandTitleName.setVisibility(View.VISIBLE);
		brandTitleName.setText(getResources().getString(R.string.brand));
		brandRecommendImage=(ImageView)brandHeadView.findViewById(R.id.mall_brand_recommended_imag); //推荐图片
		brandRecommendLayout1=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay1);
		brandRecommendLayout2=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay2);
		brandRecommendLayout3=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay3);
		brandRecommendLayout4=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay4);
		brandRecommendLayout5=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay5);
		brandRecommendLayout6=(RelativeLayout) brandHeadView.findViewById(R.id.brand_recommended_lay6);
		
		brandRecommendImage1=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag1); 
		brandRecommendImage2=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag2); 
		brandRecommendImage3=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag3);
		brandRecommendImage4=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag4); 
		brandRecommendImage5=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag5);
		brandRecommendImage6=(ImageView)brandHeadView.findViewById(R.id.brand_recommended_imag6);
		//品牌街头部标题
		brandRecommendName1=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name1);
		brandRecommendName2=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name2);
		brandRecommendName3=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name3);
		brandRecommendName4=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name4);
		brandRecommendName5=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name5);
		brandRecommendName6=(TextView) brandHeadView.findViewById(R.id.brand_recommended_name6);
	
		brandRecommendImage.setOnClickListener(new ShopClickListener(3));//品牌街推荐图片
		brandRecommendLayout1.setOnClickListener(new ShopClickListener(4));//品牌街推荐1
		brandRecommendLayout2.setOnClickListener(new ShopClickListener(5));//品牌街推荐2
		brandRecommendLayout3.setOnClickListener(new ShopClickListener(6));//品牌街推荐3
		brandRecommendLayout4.setOnClickListener(new ShopClickListener(7));//品牌街推荐4
		brandRecommendLayout5.setOnClickListener(new ShopClickListener(8));//品牌街推荐5
		brandRecommendLayout6.setOnClickListener(new ShopClickListener(9));//品牌街推荐6
		//品牌街店铺列表
		brandListView=(ListView) brandPageView.findViewById(R.id.mall_brand_list_shops);
		brandListView.addHeaderView(brandHeadView);
		brandPullRefresh=(NewPullToRefreshView) brandPageView.findViewById(R.id.mallbrand_PullToRefreshView);
		brandListView.addFooterView(brandLoadingView);
		brandListView.setOnScrollListener(new BrandListScrollListener(this));	
	}
	//品牌街推荐图片
	@SuppressWarnings("unchecked")
	public LinkedTreeMap<String, Object> loadBrandRecommend() {
		String resultString = HomeDataService.fetchBrandRecommend();
		if (resultString != null && !resultString.equals("")) {
			HashMap<String, Object> resultMap = JsonUtil.fromJson(resultString, new BrandRecommendTypeToken(this));
			if (resultMap != null && !resultMap.equals("")&& resultMap.get("code") != null&& !resultMap.get("code").equals("")
					&& Double.valueOf(resultMap.get("code").toString()).intValue() == 1000) {
				brandRecommendData = (LinkedTreeMap<String, Object>) resultMap.get("result");
				if (brandRecommendData != null && brandRecommendData.size() != 0) {
					if (brandRecommendData.get("pic") != null&& brandRecommendData.get("pic").toString().length() != 0) {
						final String pic = brandRecommendData.get("pic").toString();
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								loadImage(pic, brandRecommendImage, ImageView.ScaleType.FIT_XY);
							}
						});
					}
					// brandRecommendLoaded becomes true only for a non-empty result. While it
					// stays false, each visit to the brand tab starts another
					// BrandRecommendThread.
					brandRecommendLoaded = true;
				} else {
					brandRecommendLoaded = false;
				}
			}
		}
		return brandRecommendData;
	}
	//品牌街商户列表
	public void requestShopListByType(String typeid,String uid,String action,ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("type", typeid);
		param.put("uid",uid);
		param.put("action",action);
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "SHOPLIST");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		ShopListTask requestTask=new ShopListTask("", this, loadContainer, jsonString,typeid,loadMore);
		requestTask.execute(new BrandShopListCallback(this, requestTask));
	}
	//加载品牌街店铺图片和名称
	@SuppressWarnings("unchecked")
	public void fillShopCard(int position,ImageView icon,TextView goodName,ArrayList<LinkedTreeMap<String, Object>> source) {
		if (source != null && !source.equals("") && source.get(position) != null) {
			if(source.get(position).get("threegood")!= null&& !source.get(position).get("threegood").equals("")){
				ArrayList<LinkedTreeMap<String, Object>>goodList=(ArrayList<LinkedTreeMap<String, Object>>) source.get(position).get("threegood");
				if(goodList!=null&&goodList.size()!=0&&goodList.get(0).get("picture")!=null&&!goodList.get(0).get("picture").equals("")){
					loadImage(goodList.get(0).get("picture").toString(), icon, ImageView.ScaleType.FIT_CENTER);
				}else{
					if(source.get(position).get("pic") != null&& !source.get(position).get("pic").equals("")){
						loadImage(source.get(position).get("pic").toString(), icon, ImageView.ScaleType.FIT_CENTER);
					}else{
						icon.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
					}
				}
			}else{
				if(source.get(position).get("pic") != null&& !source.get(position).get("pic").equals("")){
					loadImage(source.get(position).get("pic").toString(), icon, ImageView.ScaleType.FIT_CENTER);
				}else{
					icon.setImageDrawable(getResources().getDrawable(R.drawable.no_picture));
				}
			}
			if (source.get(position).get("app_name") != null&& !source.get(position).get("app_name").equals("")) {
				goodName.setText(source.get(position).get("app_name").toString());
			}
		}
	}
	
	/**                购物车页面                             */
	@SuppressLint("HandlerLeak")
	private void initCartPage() {
		AppCache.cartGoods = new ArrayList<>();
		AppCache.cartCheckedMap = null;
		AppCache.cartSelectedIds = null;
		AppCache.cartCheckedMap = new HashMap<>();
		AppCache.cartSelectedIds = new HashMap<>();//保存商品id和数量

		cartPageView =getLayoutInflater().inflate(R.layout.mall_shopping_cart_page,null);
		//顶部titlebar布局
		cartReturnLayout = (RelativeLayout) cartPageView.findViewById(R.id.left_return_btn);
		cartReturnLayout.setVisibility(View.GONE);
		cartTheTitle = (TextView) cartPageView.findViewById(R.id.the_title);
		cartTheTitle.setVisibility(View.GONE);
		cartTitleName = (TextView) cartPageView.findViewById(R.id.title_name);
		cartTitleName.setVisibility(View.VISIBLE);
		cartTitleName.setText(getResources().getString(R.string.shopping_cart));
		cartEditLayout = (RelativeLayout) cartPageView.findViewById(R.id.editor_btn);
		cartEditLayout.setVisibility(View.VISIBLE);
		cartEditText = (TextView) cartPageView.findViewById(R.id.editor_btn_text);
		//购物车空布局
		cartEmptyLayout = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_noshoping);
		cartGoShoppingText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_go_shopping);
		//购物车列表
		cartListView = (ListView) cartPageView.findViewById(R.id.mall_shopcar_listview);
		//底部布局
		settleLayout = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_bottom_lay);
		cartSelectAll = (CheckBox) cartPageView.findViewById(R.id.mall_shopcar_select_all);
		cartBuyLayout = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_buy);
		cartBuyNumText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_buy_num);
		priceLayout = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_price_title);
		cartSumPriceTitle = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price_title);
		priceText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price);
		pointsLayout = (RelativeLayout) cartPageView.findViewById(R.id.mall_shopcar_integral_title);
		cartSumIntegralTitle = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_price_title2);
		pointsText = (TextView) cartPageView.findViewById(R.id.mall_shopcar_sum_integral);
		
		cartSelectAll.setChecked(true);//默认全部选中
		
		//去逛逛
		cartGoShoppingText.setOnClickListener(new ShopClickListener(1));
		//结算
		cartBuyLayout.setOnClickListener(new ShopClickListener(2));
		//购物车编辑
		cartEditLayout.setOnClickListener(new CartEditClickListener(this));
		cartSelectAll.setOnCheckedChangeListener(new CartSelectAllListener(this));
		// CartHandler is created last, after every cart view it may update has been looked up.
		handler = new CartHandler(this);
	}
	//请求购物车信息
	public void requestShoppingCart(String tips,ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "SHOPPINGCAR");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		CartResponse requestTask=new CartResponse("", this, (ViewGroup)cartPageView, jsonString);
		requestTask.execute(new CartLoadCallback(this, requestTask));
	}
	
	/** 我的页面 */
	@SuppressLint("HandlerLeak")
	private void initMyCenterPage() {
		myCenterPageView=getLayoutInflater().inflate(R.layout.mall_my_center_page, null);
		myCenterHandler=new MyCenterHandler(this);
		myCenterPopup=new MyCenterPopupWindow(this,myCenterHandler);
		setUpText=(TextView) myCenterPageView.findViewById(R.id.mycenter_editor_btn);
		setUpText.setText(getResources().getString(R.string.set_up));//设置
		accountText=(TextView) myCenterPageView.findViewById(R.id.mall_myaccount_num);//登录账号
		//头部布局交给弹簧式滚动视图
		myCenterHeadLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mall_mycenter_head);
		DampView scrollView=(DampView) myCenterPageView.findViewById(R.id.mall_mycenter_scrollview);
		scrollView.setView(myCenterHeadLayout);
		
		headImage=(RoundImageView) myCenterPageView.findViewById(R.id.mall_mycenter_head_image);//圆形头像
		
		noPayLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nopay);//订单状态布局 
		noDeliveryLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery);
		noGoodsLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_nogoods);
		noEvaluationLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation);
		noRefundLayout=(RelativeLayout) myCenterPageView.findViewById(R.id.mycenter_state_norefund);
		
		noPayNum=(TextView) myCenterPageView.findViewById(R.id.mycenter_state_nopay_num);//订单状态数量
		noDeliveryNum=(TextView) myCenterPageView.findViewById(R.id.mycenter_state_nodelivery_num);
		noGoodsNum=(TextView) myCenterPageView.findViewById(R.id.mycenter_state_nogoods_num);
		noEvaluationNum=(TextView) myCenterPageView.findViewById(R.id.mycenter_state_noevaluation_num);
		noRefundNum=(TextView) myCenterPageView.findViewById(R.id.mycenter_state_norefund_num);
		
		//九个入口
		myAddressText=(TextView) myCenterPageView.findViewById(R.id.mall_myaddress);
		myOrderText=(TextView) myCenterPageView.findViewById(R.id.mall_myorder);
		myStoreText=(TextView) myCenterPageView.findViewById(R.id.mall_mystore);
		myProductText=(TextView) myCenterPageView.findViewById(R.id.mall_myproduct);
		myMessageText=(TextView) myCenterPageView.findViewById(R.id.mall_mymessage_box);
		myFoodText=(TextView) myCenterPageView.findViewById(R.id.mall_mythefood);
		myMovieText=(TextView) myCenterPageView.findViewById(R.id.mall_mylatest_movie);
		myAfterSaleText=(TextView) myCenterPageView.findViewById(R.id.mall_myafter_service);
		myAboutText=(TextView) myCenterPageView.findViewById(R.id.mall_myabout_our);
		
		// The two leading tabs indent each entry label.
		myAddressText.setText("\t\t"+getResources().getString(R.string.shipping_address));
		myOrderText.setText("\t\t"+getResources().getString(R.string.my_orders));
		myStoreText.setText("\t\t"+getResources().getString(R.string.collection_shops));
		myProductText.setText("\t\t"+getResources().getString(R.string.my_collection));
		myMessageText.setText("\t\t"+getResources().getString(R.string.the_message_box));
		myFoodText.setText("\t\t"+getResources().getString(R.string.hot_news));
		myMovieText.setText("\t\t"+getResources().getString(R.string.my_movie));
		myAfterSaleText.setText("\t\t"+getResources().getString(R.string.after_sales_service));
		myAboutText.setText("\t\t"+getResources().getString(R.string.about_us));
		setUpText.setOnClickListener(new MyCenterClickListener(0));//设置
		noPayLayout.setOnClickListener(new MyCenterClickListener(1));//待付款
		noDeliveryLayout.setOnClickListener(new MyCenterClickListener(2));
		noGoodsLayout.setOnClickListener(new MyCenterClickListener(3));
		noEvaluationLayout.setOnClickListener(new MyCenterClickListener(4));
		noRefundLayout.setOnClickListener(new MyCenterClickListener(5));
		myAddressText.setOnClickListener( new MyCenterClickListener(6));
		myOrderText.setOnClickListener(new MyCenterClickListener(7));
		myStoreText.setOnClickListener(new MyCenterClickListener(8));
		myProductText.setOnClickListener(new MyCenterClickListener(9));
		myMessageText.setOnClickListener(new MyCenterClickListener(10));
		myFoodText.setOnClickListener(new MyCenterClickListener(11));
		myMovieText.setOnClickListener( new MyCenterClickListener(12));
		myAfterSaleText.setOnClickListener(new MyCenterClickListener(13));
		myAboutText.setOnClickListener(new MyCenterClickListener(14));
		headImage.setOnClickListener(new MyCenterClickListener(15));
	}
	//拍照或相册返回的头像交给我的页面处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			myCenterHandler.obtainMessage(requestCode, data).sendToTarget();
		}
	}
	//请求订单状态
	public void requestOrderStatus(ViewGroup loadContainer,boolean loadMore) {
		HashMap<String, Object> param=new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service=new HashMap<>();
		service.put("request", "ORDERSTATUS");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		OrderStatusTask requestTask=new OrderStatusTask("", this, loadContainer, jsonString);
		requestTask.execute(new OrderStatusCallback(this, requestTask));
	}
	
	/**初始化5个切换页面*/
	private void setupPager() {
		pageViews = new ArrayList<>();	
		pageViews.add(homePageView);
		pageViews.add(categoryPageView);
		pageViews.add(brandPageView);
		pageViews.add(cartPageView);
		pageViews.add(myCenterPageView);
		mainPager.setAdapter(new TabPagerAdapter());
		mainPager.setCurrentItem(0);
		mainPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		}
	}
	/**
	 * 两次返回键退出
	 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(System.currentTimeMillis() - lastBackTime > 2000L){
				Toast.makeText(getApplicationContext(),getResources().getString(R.string.again_to_exit)+"\u300a"+getResources().getString(R.string.app_name)+"\u300b", Toast.LENGTH_LONG).show();
				lastBackTime = System.currentTimeMillis();
			}else{
				AnalyticsTracker.getInstance().trackPageEnd(currentTab, this);
				AnalyticsTracker.getInstance().release();
				System.exit(0);//关闭
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	//截断名称和描述
	private String truncateText(String text,String type) {
		if(type.equals("name")) {
			if(text.length()>4){text = text.substring(0, 4);}
		}else if(type.equals("describe")){
			if(text.length()>6){text = text.substring(0, 6);}
		}
		return text;
	}
	//加载网络图片，完成后设置缩放方式
	private void loadImage(String url,ImageView imageView,ImageView.ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(url,imageView, MyApplication.getInstance().imageOptions,new ScaleTypeLoadingListener(this, scaleType));
	}
	
	/**
	 * Serves the prepared banner ImageViews. Each instantiated view is added at index 0 and gets a
	 * click listener carrying its position. The item object is the view itself, hence the identity
	 * check in isViewFromObject.
	 */
	final class BannerPagerAdapter extends PagerAdapter {
		List<View> views = null;
		public BannerPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));
		}
		@Override
		public int getCount() {
			return views.size();
		}
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			views.get(position).setOnClickListener(new BannerItemClickListener(this, position));
			return views.get(position);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}	
	}
	/**轮播动点切换*/
	final class DotPageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		
		@Override
		public void onPageSelected(int position) {
			bannerIndex.getAndSet(position);
			for (int i = 0; i < bannerDots.length; i++) {
				bannerDots[position]
						.setBackgroundResource(R.drawable.point_focused);// 选中焦点
				if (position != i) {
					bannerDots[i].setBackgroundResource(R.drawable.point_unfocused);
				}
			}
		}
	}	
	
	/**五个页面的适配器*/
	class TabPagerAdapter extends PagerAdapter {
		private int currentPage=100;
		
		@Override
		public int getCount() {
			return pageViews.size();
		}
		public int getCurrentPage(){
			return currentPage;
		}
		//记录当前页面 0 首页 1 分类 2 品牌街 3 购物车 4 我的
		public void selectPage(int page){
			switch(page){
			case 0:
				AppCache.currentPageName="homePage";
				break;
			case 1:
				AppCache.currentPageName="category";
				break;
			case 2:
				AppCache.currentPageName="brand";
				break;
			case 3:
				AppCache.currentPageName="shoppingcart";
				break;
			case 4:
				AppCache.currentPageName="myCenter";
				break;
			default:
				break;
			}
			this.currentPage=page;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		//切换到新页面时加载该页数据
		@Override
		public void setPrimaryItem(View container, int position, Object object) {
			// ViewPager calls this on every populate pass, not only on page changes, so the
			// currentPage check below keeps each page's loads to one run per switch.
			super.setPrimaryItem(container, position, object);
			Log.i("setPrimaryItem","position=="+position);
			if (getCurrentPage()!=position) {
				//记录离开的页面
				switch(currentPage){
				case 0:
					currentTab="homePage";
					break;
				case 1:
					currentTab="category";
					break;
				case 2:
					currentTab="brand";
					break;
				case 3:
					currentTab="shoppingcart";
					break;
				case 4:
					currentTab="myCenter";
					break;
				default:
					break;
				}
				selectPage(position);
				switch (position) {
				case 0: //首页
					// On the very first show, currentPage was 100, so currentTab is still "" and
					// no page-end event is sent.
					if(!currentTab.equals("")){
						AnalyticsTracker.getInstance().trackPageEnd(currentTab, HomeShopActivity.this);
					}
					// The banner starts only if no data, no load in progress and bannerState is 0.
					// Both flags are set before startBannerSlide, so a quick revisit cannot start
					// a second banner pager.
					if (homeBannerData == null&&!bannerLoading&&bannerState==0) {//首页轮播图片
						bannerLoading=true;
						bannerState=1;
						startBannerSlide();
					}
					if(brandStreetData==null&&!brandStreetLoaded){//品牌街
						// Each "requested" flag is set before its request is sent, so revisiting
						// home while a reply is pending does not send a duplicate.
						brandStreetLoaded=true;
						requestShopList("1", (ViewGroup) homePageView,false);
					}
					if(AppCache.buyEarly==null&&!buyEarlyRequested){//早购
						buyEarlyRequested=true;
						requestBuyEarly((ViewGroup) homePageView, false);
					}		
					if(categoryData==null&&!typeRequested){//热门市场
						typeRequested=true;
						// typeTag "HomePage" routes this MALLTYPE reply to the hot-market block
						// rather than the category page.
						typeTag="HomePage";
						requestMallType("",(ViewGroup) homePageView, false,typeTag);
					}
					if(AppCache.homeGoods==null&&!homeGoodsRequested){
						homeGoodsRequested=true;
						requestGoods("", "", "", (ViewGroup) homePageView, false);//首页商品
					}
					homePullRefresh.setOnHeaderRefreshListener(new HomeHeaderRefreshListener(this));	
					break;
				case 1://分类
					AnalyticsTracker.getInstance().trackPageEnd(currentTab, HomeShopActivity.this);
					// Three paths: never requested, so request; data ready, so show it; requested
					// but data still null or empty, so request again.
					if(categoryData==null&&!categoryRequested) {
						categoryRequested=true;
						typeTag="MallType";
						requestMallType(getResources().getString(R.string.toast_reminder_colourful6),(ViewGroup)categoryPageView, false,typeTag);
						break;
					}
					if(categoryData!=null&&categoryData.size()!=0){ 
						if(categoryAdapter==null){
							categoryAdapter=new CategoryListAdapter(HomeShopActivity.this, categoryData);
							categoryListView.setAdapter(categoryAdapter);
							// On first display, the detail list loads the second-level categories
							// of the first entry's "id", so index 0 must carry an id.
							loadCategoryDetail(true, categoryData.get(0).get("id").toString());//默认加载第一个一级分类
						}else{categoryAdapter.notifyDataSetChanged();}
						categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
						break;
					}
					categoryRequested=true;
					typeTag="MallType";
					requestMallType(getResources().getString(R.string.toast_reminder_colourful6),(ViewGroup)categoryPageView, false,typeTag);
					break;
				case 2://品牌街
					AnalyticsTracker.getInstance().trackPageEnd(currentTab, HomeShopActivity.this);
					// A new BrandRecommendThread is started on each brand-tab visit until a
					// non-empty recommendation has been stored.
					if (!brandRecommendLoaded){
						new BrandRecommendThread(HomeShopActivity.this).start();
					}
					if(AppCache.brandShops==null&&!brandRequested){
						brandRequested=true;
						requestShopListByType("0","","",(ViewGroup) brandPageView, false);
					}
					brandPullRefresh.setOnHeaderRefreshListener(new BrandHeaderRefreshListener(this));	
					break;
				case 3://购物车
					AnalyticsTracker.getInstance().trackPageEnd(currentTab, HomeShopActivity.this);
					// Logged in: reset the selection maps and reload the cart on every visit.
					// Otherwise fall through to the empty-cart layout.
					if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0) {//登录了重新加载购物车
						AppCache.cartCheckedMap=null;
						AppCache.cartSelectedIds=null;
						AppCache.cartCheckedMap=new HashMap<>();
						AppCache.cartSelectedIds=new HashMap<>();  //记录购物车id和数量
						requestShoppingCart("", (ViewGroup)cartPageView, false);
						break;
					}
					cartEditLayout.setVisibility(View.GONE);
					settleLayout.setVisibility(View.GONE);
					cartListView.setVisibility(View.GONE);
					cartEmptyLayout.setVisibility(View.VISIBLE);
					break;
				case 4://我的
					AnalyticsTracker.getInstance().trackPageEnd(currentTab, HomeShopActivity.this);
					// Order status is requested on the first logged-in visit only.
					// refreshUserPages refreshes it separately on each onStart.
					if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0
							&&myCenterOrderStatus==null&&!myCenterStatusRequested){
						myCenterStatusRequested=true;
						requestOrderStatus((ViewGroup)myCenterPageView, false);
					}
					break;
				default:
					break;
				}
				// Sent for every page change, after the page-end event for the page left and the
				// new page's loads.
				AnalyticsTracker.getInstance().trackPageStart(AppCache.currentPageName, HomeShopActivity.this);
			}
		}	
	}

    /**
     * 底部按钮点击
     */
    private class TabClickListener implements View.OnClickListener {
        private int itemId = 0;
        public TabClickListener(int itemId){
        	this.itemId = itemId;
        }
        @Override
        public void onClick(View v) {
        	// Moves the pager and restyles the tabs directly; the pager's page listener restyles
        	// them again when the page changes.
        	mainPager.setCurrentItem(itemId);
        	selectTab(itemId);
        }
    }
    //分类、购物车、品牌街页面的点击事件
    private class ShopClickListener implements View.OnClickListener {
        private int position = 100;
        public ShopClickListener(int position){
        	this.position = position;
        }
        @Override
        public void onClick(View v) {
        	// Positions: 0 category search, 1 "go shopping" back to home, 2 checkout, 3 the brand
        	// recommended image, 4 to 9 brand recommended shops 0 to 5.
        	switch(position){
        	case 0://分类页面搜索组件
        		ViewScaler.scale(categorySearchLayout, 0.95f);
        		Intent intent_1=new Intent();
				intent_1.setClass(HomeShopActivity.this, SearchActivity.class);
				intent_1.putExtra("from", "A");
				startActivity(intent_1);
        		break;
        	case 1://去逛逛
        		ViewScaler.scale(cartGoShoppingText, 0.9f);
            	mainPager.setCurrentItem(0);
            	selectTab(0);
        		break;
        	case 2://商品结算
        		ViewScaler.scale(cartBuyLayout, 0.9f);
        		// Checkout opens only when at least one cart item is selected, and it passes the
        		// totals kept in this activity. Otherwise a toast is shown.
        		if((AppCache.cartSelectedIds!=null&&AppCache.cartSelectedIds.size()!=0)){
        			Intent intent2 = new Intent(HomeShopActivity.this,MyCheckOrderActivity.class);
        			intent2.putExtra("from", "shoppingcar");
        			intent2.putExtra("sum", totalPrice);
        			intent2.putExtra("sum_balance", cartBalanceValue);
        			intent2.putExtra("sum_integral", totalPoints);
        			startActivity(intent2);
				}else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful7, Toast.LENGTH_SHORT).show();}
        		break;
        	case 3://品牌街推荐图片
        		ViewScaler.scale(brandRecommendImage, 0.98f);
				// The recommended image passes brandRecommendData as the single item, with index 0
				// and no list.
				IntentLauncher.launch(0, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", null, brandRecommendData);
				break;
        	case 4:
        		ViewScaler.scale(brandRecommendLayout1, 0.95f);
        		IntentLauncher.launch(0, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	case 5:
        		ViewScaler.scale(brandRecommendLayout2, 0.95f);
        		IntentLauncher.launch(1, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	case 6:
        		ViewScaler.scale(brandRecommendLayout3, 0.95f);
        		IntentLauncher.launch(2, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	case 7:
        		ViewScaler.scale(brandRecommendLayout4, 0.95f);
        		IntentLauncher.launch(3, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	case 8:
        		ViewScaler.scale(brandRecommendLayout5, 0.95f);
        		IntentLauncher.launch(4, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	case 9:
        		ViewScaler.scale(brandRecommendLayout6, 0.95f);
        		IntentLauncher.launch(5, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", AppCache.brandShops, null);
				break;
        	default:
        		break;
        	}
        }
    }
    //首页快速入口等点击事件
    private class QuickEntryClickListener implements View.OnClickListener {
        private int position = 100;
        public QuickEntryClickListener(int position){
       	   this.position = position;
        }
        @Override
        public void onClick(View v) {
       	   // Each case first plays a shrink animation on the tapped view, then opens its screen.
       	   switch(position){
       	   case 0://活动
       		   ViewScaler.scale(quickEvent, 0.85f);
       		   Intent intent_1=new Intent(HomeShopActivity.this,MallEventListActivity.class);
      		   startActivity(intent_1);
       		   break;
       	   case 1://美食
       		   ViewScaler.scale(quickFood, 0.85f);
       		   Intent intent_2=new Intent(HomeShopActivity.this,HtmlActivity.class);
       		   intent_2.putExtra("addressUrl","http://xw.qq.com");
      		   startActivity(intent_2);
       		   break;
       	   case 2://信息
       		   ViewScaler.scale(quickMessage, 0.85f);
       		   Intent intent_3=new Intent();
       		   intent_3.setClass(HomeShopActivity.this, MessageBoxActivity.class);
       		   intent_3.putExtra("FROM_LAY", "shop_message");
       		   startActivity(intent_3);
       		   break;
       	   case 3://二维码扫码
        		ViewScaler.scale(quickQrcode, 0.85f);
           		Intent intent5 = new Intent(HomeShopActivity.this,BarCodeTestActivity.class);
           		intent5.putExtra("from", "HomeShopActivity");
           		startActivity(intent5);
        		break;
       	   case 4://我的订单
       		    ViewScaler.scale(quickOrder, 0.85f);
    			// My orders and favourites need a login. Without one they open LoginActivity with
    			// from "home".
    			if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
    				Intent intent_4=new Intent();
        	   	   	intent_4.setClass(HomeShopActivity.this, MyOrderActivity.class);
        	   	   	intent_4.putExtra("from","home_alllist");
        	   	   	startActivity(intent_4);
        		}else{
        			Intent loginIntent=new Intent();
    				loginIntent.putExtra("from", "home");
    				loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
    				startActivity(loginIntent);
        		}
        		break;
        	case 5://电影
        		ViewScaler.scale(quickMovie, 0.85f);
        		Intent intent_5 = new Intent(HomeShopActivity.this,HtmlActivity.class);
        		intent_5.putExtra("addressUrl","http://m.iqiyi.com/dianying/");
        		startActivity(intent_5);
        		break;
        	case 6://收藏
        		ViewScaler.scale(quickCollection, 0.85f);
        		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
    				Intent intent_6=new Intent();
        	   	   	intent_6.setClass(HomeShopActivity.this, MyCollectionActivity.class);
        	   	   	intent_6.putExtra("from","GoodsCollection");
        	   	   	startActivity(intent_6);
        		}else{
        			Intent loginIntent=new Intent();
    				loginIntent.putExtra("from", "home");
    				loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
    				startActivity(loginIntent);
        		}
        		break;
        	case 7://客服
        		ViewScaler.scale(quickKefu, 0.85f);
        		// mallService may still be null before its request returns; the phone and address
        		// are then passed as null.
        		ViewScaler.showContact(HomeShopActivity.this,AppCache.mallService==null?null:AppCache.mallService.get("phone"),AppCache.mallService==null?null:AppCache.mallService.get("address"));
        		break;
        	case 8://搜索
        	    ViewScaler.scale(searchEdit, 0.85f);
        	    ViewScaler.scale(searchEdit, 0.97f);
        	    Intent intent=new Intent();
        	    intent.setClass(HomeShopActivity.this, SearchActivity.class);
        	    intent.putExtra("from", "A");
        	    startActivity(intent);
        		break;
	       	case 9://语音搜索
	       		ViewScaler.scale(voiceSearchLayout, 0.85f);
	       		Intent intent_11=new Intent();
	       		intent_11.setClass(HomeShopActivity.this, SearchActivity.class);
	       		intent_11.putExtra("from", "B");
	       		startActivity(intent_11);
	       		break;
        	case 10://跳到品牌街页
        		ViewScaler.scale(brandStreetTitle2, 0.75f);
            	mainPager.setCurrentItem(2);
            	selectTab(2);
        		break;
        	case 11://推荐图片
        		ViewScaler.scale(recommendedGoodsImage, 0.95f);	
        		// The recommended image opens the event whose id is in the last banner entry, the
        		// same entry that supplied the picture. Without such an id it opens the about
        		// screen.
        		if (homeBannerData != null && homeBannerData.size() != 0&& !homeBannerData.equals("")&& homeBannerData.get(homeBannerData.size()-1).get("id") != null&& !homeBannerData.get(homeBannerData.size()-1).get("id").equals("")) {
        			Intent intent6=new Intent();
        			intent6.setClass(HomeShopActivity.this,MallEventActivity.class);
        			intent6.putExtra("id",homeBannerData.get(homeBannerData.size()-1).get("id").toString());
        			intent6.putExtra("from", "homeShop");
        			startActivity(intent6);	
        		}else{
				   	Intent intent6=new Intent(HomeShopActivity.this,AboutOurActivity.class);
				   	startActivity(intent6);
        		}
        		break;
        	default:
        		break;
        	}
    	}	
    }    
    /*首页早购、品牌街、热门市场的点击事件*/
    private class HomeBlockClickListener implements View.OnClickListener {
        private int position = 100;
        public HomeBlockClickListener(int position){
       	   this.position = position;
        }
        @Override
        public void onClick(View v) {
       	   // Case 0 opens snap-up. Cases 2 to 8 open brand street entries 0 to 6. Case 9 switches
       	   // to the category tab. Cases 10 to 14 open categoryData entries 0 to 4 in the product
       	   // list.
       	   switch(position){
       	   case 0://早购
       		   ViewScaler.scale(startEarlyLayout, 0.98f);
			   Intent intent_1 = new Intent(HomeShopActivity.this,StartSnapUpActivity.class);
			   startActivity(intent_1);
       		   break;
       	   case 2://品牌街
       		   ViewScaler.scale(brandStreetLog1, 0.95f);
			   IntentLauncher.launch(0, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 3:
       		   ViewScaler.scale(brandStreetLayout2, 0.9f);
			   IntentLauncher.launch(1, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 4:
       		   ViewScaler.scale(brandStreetLayout3, 0.9f);
			   IntentLauncher.launch(2, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 5:
       		   ViewScaler.scale(brandStreetLog4, 0.75f);
			   IntentLauncher.launch(3, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 6:
       		   ViewScaler.scale(brandStreetLog5, 0.75f);
			   IntentLauncher.launch(4, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 7:
       		   ViewScaler.scale(brandStreetLog6, 0.75f);
			   IntentLauncher.launch(5, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 8:
       		   ViewScaler.scale(brandStreetLog7, 0.75f);
			   IntentLauncher.launch(6, HomeShopActivity.this, HomeStoreActivity.class,"HOMESHOP", brandStreetData, null);
       		   break;
       	   case 9://跳到分类页
            	ViewScaler.scale(hotMarketTitle, 0.75f);
            	mainPager.setCurrentItem(1);
            	selectTab(1);
          	  break;
       	   case 10://热门市场
       		   ViewScaler.scale(hotMarketLayout1, 0.95f);
		   	   IntentLauncher.launch(0, HomeShopActivity.this, ProductListActivity.class,"HOMESHOP", categoryData);
       		   break;
       	   case 11:
       		   ViewScaler.scale(hotMarketLayout2, 0.95f);
		   	   IntentLauncher.launch(1, HomeShopActivity.this, ProductListActivity.class,"HOMESHOP", categoryData);
       		   break;
       	   case 12:
       		   ViewScaler.scale(hotMarketLayout3, 0.95f);
		   	   IntentLauncher.launch(2, HomeShopActivity.this, ProductListActivity.class,"HOMESHOP", categoryData);
       		   break;
       	   case 13:
       		   ViewScaler.scale(hotMarketLayout4, 0.95f);
		   	   IntentLauncher.launch(3, HomeShopActivity.this, ProductListActivity.class,"HOMESHOP", categoryData);
       		   break;
       	   case 14:
       		   ViewScaler.scale(hotMarketLayout5, 0.95f);
		   	   IntentLauncher.launch(4, HomeShopActivity.this, ProductListActivity.class,"HOMESHOP", categoryData);
       		   break;
       	   default:break;
       	   }
        }
    } 
    //我的页面点击事件
    class MyCenterClickListener implements View.OnClickListener {
        private int position = 100;
        public MyCenterClickListener(int position){
       	   this.position = position;
        }
        @Override
        public void onClick(View v) {
       	   switch(position){
       	   case 0://设置
       		   ViewScaler.scale(setUpText, 0.8f);
       		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
					myCenterPopup.showAsDropDown(setUpText, 90, 0);
				}else{
					Intent intent=new Intent();
					intent.setClass(HomeShopActivity.this,LoginActivity.class);
					startActivity(intent);
				}
       		   break;
       	   case 1://待付款
       		   ViewScaler.scale(noPayLayout, 0.95f);
       		  // Cases 1 to 3 need a non-empty order-status map and a non-empty count string for
       		  // their key ("unpay", "wait", "road"). The key must be present, because toString is
       		  // called before any null test. Otherwise the same reminder toast is shown.
       		  if(myCenterOrderStatus!=null&&myCenterOrderStatus.size()!=0){
				  if(myCenterOrderStatus.get("unpay").toString()!=null&&myCenterOrderStatus.get("unpay").toString().length()!=0&&!myCenterOrderStatus.get("unpay").toString().equals("")){  
					  if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
						  Intent intent_1=new Intent(HomeShopActivity.this,MyOrderActivity.class);
				    	  intent_1.putExtra("from","home_unpay");
				    	  // Status "1", "2" and "3" go with the unpaid, awaiting-shipment and
				    	  // in-transit views respectively.
				    	  intent_1.putExtra("status", "1");
				    	  startActivity(intent_1);
					  }else{
						  Intent loginIntent=new Intent();
		  				  loginIntent.putExtra("from", "home");
		  				  loginIntent.setClass(HomeShopActivity.this,LoginActivity.class);
		  				  startActivity(loginIntent);
					  }
				  }else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();}
			  }else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();}	  
       		   break;
       	   case 2://待发货
       		  ViewScaler.scale(noDeliveryLayout, 0.95f);
       		 if(myCenterOrderStatus!=null&&myCenterOrderStatus.size()!=0){
				  if(myCenterOrderStatus.get("wait").toString()!=null&&myCenterOrderStatus.get("wait").toString().length()!=0&&!myCenterOrderStatus.get("wait").toString().equals("")){
					  if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
						  Intent intent_1=new Intent(HomeShopActivity.this,MyOrderActivity.class);
				    	  intent_1.putExtra("from","home_wait");
				    	  intent_1.putExtra("status", "2");
				    	  startActivity(intent_1);
					  }else{
						  Intent loginIntent=new Intent();
		  				  loginIntent.putExtra("from", "home");
		  				  loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
		  				  startActivity(loginIntent);
					  }
				  }else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();}
			  }else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();}
       		   break;
       	   case 3://待收货
       		  ViewScaler.scale(noGoodsLayout, 0.95f);
       		 if(myCenterOrderStatus!=null&&myCenterOrderStatus.size()!=0){
				  if(myCenterOrderStatus.get("road").toString()!=null&&myCenterOrderStatus.get("road").toString().length()!=0&&!myCenterOrderStatus.get("road").toString().equals("")){
					  if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
						  Intent intent_1=new Intent(HomeShopActivity.this,MyOrderActivity.class);
				    	  intent_1.putExtra("from","home_road");
				    	  intent_1.putExtra("status", "3");
				    	  startActivity(intent_1);
					  }else{
						  Intent loginIntent=new Intent();
		  				  loginIntent.putExtra("from", "home");
		  				  loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
		  				  startActivity(loginIntent);
					  }
				  }else{
				  	Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
				  }
			  }else{Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();}
       		   break;
       	   case 4:
       		  ViewScaler.scale(noEvaluationLayout, 0.95f);
       		  // Cases 4 and 5 open nothing and only show the reminder toast.
       		  Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
       		   break;
       	   case 5:
       		  ViewScaler.scale(noRefundLayout, 0.95f);
       		  Toast.makeText(HomeShopActivity.this, R.string.toast_reminder_colourful8, Toast.LENGTH_SHORT).show();
       		   break;
       	   case 6://收货地址
       		 ViewScaler.scale(myAddressText, 0.95f);
       		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
				   Intent intent_2=new Intent(HomeShopActivity.this,AddressActivity.class);
				   startActivity(intent_2);			  
			 }else{
				 Intent loginIntent=new Intent();
				 loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
				 startActivity(loginIntent);
			 }
       		   break;
       	   case 7://我的订单
       		 ViewScaler.scale(myOrderText, 0.95f);
       		 if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
 		    	  	Intent intent_3=new Intent(HomeShopActivity.this,MyOrderActivity.class);
 		    	  	intent_3.putExtra("from","home_alllist");
 		    	  	startActivity(intent_3);
 		      }else{
 				  Intent loginIntent=new Intent();
  				  loginIntent.putExtra("from", "home");
  				  loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
  				  startActivity(loginIntent);
 		     }	
       		   break;
       	   case 8://收藏的店铺
       		ViewScaler.scale(myStoreText, 0.95f);
       		if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
	  		    Intent myIntent=new Intent(HomeShopActivity.this,MyCollectionActivity.class);
	  		    myIntent.putExtra("from","StoreCollection");
	  		    startActivity(myIntent);
	  		   }else{
	  			   Intent loginIntent=new Intent();
	  			   loginIntent.putExtra("from", "home");
	  			   loginIntent.setClass(HomeShopActivity.this,LoginActivity.class);
	  			   startActivity(loginIntent);
	  		   }
       		   break;
       	   case 9://收藏的商品
       		ViewScaler.scale(myProductText, 0.95f);
    		  if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
    		    	Intent myIntent=new Intent(HomeShopActivity.this,MyCollectionActivity.class);
    		    	myIntent.putExtra("from","GoodsCollection");
    		    	startActivity(myIntent);
    		   }else{
    			   Intent loginIntent=new Intent();
    			   loginIntent.putExtra("from", "home");
    			   loginIntent.setClass(HomeShopActivity.this,LoginActivity.class);
    			   startActivity(loginIntent);
    		   }
       		   break;
       	   case 10://消息盒子
       		ViewScaler.scale(myMessageText, 0.95f);
       		Intent messageBox=new Intent(HomeShopActivity.this,MessageBoxActivity.class);
       		messageBox.putExtra("FROM_LAY", "shop_message");
       		startActivity(messageBox);
       		   break;
       	   case 11://热点新闻
       		ViewScaler.scale(myFoodText, 0.95f);
	   		Intent intent1_2=new Intent(HomeShopActivity.this,HtmlActivity.class);
	   		intent1_2.putExtra("addressUrl","http://xw.qq.com");
	   		startActivity(intent1_2);
       		   break;
       	   case 12://最新电影
       		ViewScaler.scale(myMovieText, 0.95f);
	   		Intent intentMovie=new Intent(HomeShopActivity.this,HtmlActivity.class);
	   		intentMovie.putExtra("addressUrl","http://m.iqiyi.com/dianying/");
	   		startActivity(intentMovie);
       		   break;
       	   case 13://售后服务
       		ViewScaler.scale(myAfterSaleText, 0.95f);
       		Intent afterSale=new Intent(HomeShopActivity.this,AfterServiceActivity.class);
       		startActivity(afterSale);
       		   break;
       	   case 14://关于我们
       		ViewScaler.scale(myAboutText, 0.95f);
       		Intent myAboutOur=new Intent(HomeShopActivity.this,AboutOurActivity.class);
       		startActivity(myAboutOur);
       		   break;
       	   case 15://修改头像
      		ViewScaler.scale(headImage, 0.95f);
        	// Logged-in users choose camera (negative button) or album (positive button). The
        	// chosen result returns through onActivityResult to myCenterHandler.
        	if(AppCache.userInfo!=null&&AppCache.userInfo.get("token")!=null&&AppCache.userInfo.get("token").length()!=0){
        		 new AlertDialog.Builder(HomeShopActivity.this)
        		.setTitle(getResources().getString(R.string.modify_the_picture)+"...")
        		.setNegativeButton(getResources().getString(R.string.camera_picture),new CameraPictureClickListener(HomeShopActivity.this))//拍照
        		.setPositiveButton(getResources().getString(R.string.photo_picture), new PhotoPictureClickListener(HomeShopActivity.this))//相册
        		.show();
        	 }else{
        		 Intent loginIntent=new Intent();
   				loginIntent.putExtra("from", "home");
   				loginIntent.setClass(HomeShopActivity.this, LoginActivity.class);
        		 startActivity(loginIntent);
        	 }
       		   break;
       	   default:break;
       	   }
        }
    }
   //切换页面时更新底部按钮
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Keeps the bottom tab styles in step when the user swipes between pages rather than
		 * tapping a tab.
		 */
		@Override
		public void onPageSelected(int position) {
			selectTab(position);
		}
		@Override
		public void onPageScrollStateChanged(int state) {}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	}
}
