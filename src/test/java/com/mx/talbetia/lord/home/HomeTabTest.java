/*
 * Tests the home tab of HomeShopActivity against the server's default data: what it shows, goods
 * paging and pull-to-refresh, where each tap leads, the ad layer cached across starts, the back
 * key, and recovery after a failed load. Every test begins with HomeTestBase.start, which builds
 * the activity and waits for its requests. Taps go through HomeTestBase.tap, which returns the
 * next started intent. AppCache and AppConfig are static, so the tests check them directly after
 * the activity fills them.
 */
package com.mx.talbetia.lord.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8611.R;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The home tab (issue 3): what it shows from the stand-in, its paging, taps, ad layer and back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {
	@Test
	public void homePageShowsTheStandInsData() throws Exception {
		start();
		// banners polls until the pager has an adapter, because the banner pictures load on a
		// thread of their own; three pages come with three indicator dots.
		ViewPager pager = banners();
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount());
		assertEquals("Style House", text(R.id.brand_street_name2));
		assertEquals("Tech Corner", text(R.id.brand_street_name3));
		assertEquals("Tea", text(R.id.start_early_describe));
		assertEquals("¥30.50", text(R.id.start_early_original_price));
		assertEquals("¥19.90", text(R.id.start_early_discount_price));
		assertEquals("01", text(R.id.start_early_day));
		assertEquals("Food", text(R.id.hot_market_lay_child_name1));
		assertEquals("Beau", text(R.id.hot_market_lay_child_name5));
		ListView list = (ListView) activity.findViewById(R.id.home_goods_list);
		// The first page holds 10 goods once goodsCount removes the two extra rows.
		assertEquals(10, goodsCount(list));
		View row = row(list, 1);
		assertEquals("Apple", ((TextView) row.findViewById(R.id.goods_item_name)).getText().toString());
		// The home load stores the mall service data in AppCache; the contact dialog and info
		// pages read it from there.
		assertEquals("400-861-1861", AppCache.mallService.get("phone"));
	}

	@Test
	public void goodsListPagesToItsEndAndRefreshes() {
		start();
		ListView list = (ListView) activity.findViewById(R.id.home_goods_list);
		// Paging goes 10, 20, then 25 with the footer still hidden; the next scroll brings nothing
		// new and shows noGoods, and a pull-down from the top goes back to the first page of 10.
		scrollToEnd(list);
		assertEquals(20, goodsCount(list));
		scrollToEnd(list);
		assertEquals(25, goodsCount(list));
		assertEquals(View.GONE, activity.findViewById(R.id.noGoods).getVisibility());
		scrollToEnd(list);
		assertEquals(25, goodsCount(list));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.noGoods).getVisibility());
		scrollTo(list, 0);
		pullDown(activity.findViewById(R.id.mallhome_PullToRefreshView));
		assertEquals(10, goodsCount(list));
		assertEquals(View.GONE, activity.findViewById(R.id.noGoods).getVisibility());
	}

	@Test
	public void tapsOpenWhatTheCodeSays() throws Exception {
		start();
		ViewPager pager = banners();
		// Jumping to page 1 without animation and laying out again positions the pages; the
		// visible page is the child whose left edge equals the pager's scrollX, and clicking it
		// opens event e2.
		pager.setCurrentItem(1, false);
		layout(pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent banner = shadowOf(activity).getNextStartedActivity();
		// The short class name is stripped of everything up to the last dot, so only the simple
		// name is compared.
		assertEquals("MallEventActivity", banner.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertEquals("e2", banner.getStringExtra("id"));
		assertEquals("e3", tap(R.id.recommended_goods).getStringExtra("id"));
		Intent store = tap(R.id.brand_street_log7);
		assertEquals("Sport Zone", store.getStringExtra("store_name"));
		assertEquals("s7", AppConfig.uid);
		assertEquals("com.mx.talbetia.lord.ui.activity.StartSnapUpActivity", tap(R.id.start_early_listening_lay).getComponent().getClassName());
		Intent market = tap(R.id.hot_market_lay_child2);
		assertEquals("com.mx.talbetia.lord.ui.activity.ProductListActivity", market.getComponent().getClassName());
		assertEquals("c2", market.getStringExtra("id"));
		// No user is logged in here, so quick order leads to LoginActivity.
		assertEquals("com.mx.talbetia.lord.ui.activity.LoginActivity", tap(R.id.quick_order).getComponent().getClassName());
		assertEquals("http://m.iqiyi.com/dianying/", tap(R.id.quick_movie).getStringExtra("addressUrl"));
		// Customer service shows a dialog whose message must contain the phone and address from
		// the mall service data.
		tap(R.id.quick_kefu);
		String contact = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertEquals(true, contact.contains("400-861-1861") && contact.contains("8611 Central Avenue"));
		tap(R.id.brand_street_title2);
		// The brand-street title switches the main pager to page 2, the brand tab.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void adFetchedAtOneStartShowsAtTheNext() throws Exception {
		start();
		// The first start downloads the ad picture into the ImageLoader disk cache; the loop waits
		// up to 500 × 10 ms for the file. The activity is then destroyed and started again, and
		// only that second start shows the ad, with its link opening HtmlActivity.
		File picture = MyApplication.getInstance().imageLoader.getDiskCache().get(server.baseUrl + "img/ad1.png");
		for (int i = 0; i < 500 && !picture.exists(); i++) {
			Thread.sleep(10);
		}
		controller.destroy();
		start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.myImage).getVisibility());
		Intent link = tap(R.id.btn_hint);
		assertEquals("com.mx.talbetia.lord.ui.activity.HtmlActivity", link.getComponent().getClassName());
		assertEquals(server.baseUrl + "img/ad1_sale.png", link.getStringExtra("addressUrl"));
	}

	@Test
	public void adWhosePictureIsNotCachedStaysHidden() {
		// The "guang_gao" preference is preset with an ad whose picture was never downloaded, so
		// both the picture and its button stay hidden; HomeTestBase removes this key after each
		// test.
		PreferenceHelper.getInstance().getEditor().putString("guang_gao",
				"{\"result\":[{\"picture\":\"http://127.0.0.1/img/none.png\",\"link\":\"\"}]}").commit();
		start();
		assertEquals(View.GONE, activity.findViewById(R.id.myImage).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_hint).getVisibility());
	}

	@Test
	public void firstBackPressOnlyWarns() {
		start();
		// Only the warning toast is checked after a single back press.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Press back again to leave《Store 8611》", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedGoodsLoadWarnsAndIsAskedAgainOnTheNextVisit() throws Exception {
		// The server is stopped before the start so every request fails, and mallService is
		// cleared so nothing cached from an earlier load is left. The contact dialog still opens,
		// and homeGoods stays null. A new server on its own port is then started and
		// AppConfig.serverUrl is pointed at it, and leaving the home tab and coming back must
		// request the goods again. The @After in ShopTestSupport stops this new server, because
		// the field was reassigned.
		server.stop();
		AppCache.mallService = null;
		start();
		assertEquals("Loading failed, please try again", ShadowToast.getTextOfLatestToast());
		tap(R.id.quick_kefu);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(AppCache.homeGoods);
		server = new ShopServer(0, ShopServer.defaultData());
		AppConfig.serverUrl = server.baseUrl;
		activity.findViewById(R.id.category_title).performClick();
		activity.findViewById(R.id.home_page_title).performClick();
		waitForLoads();
		assertEquals(10, goodsCount((ListView) activity.findViewById(R.id.home_goods_list)));
	}
}
