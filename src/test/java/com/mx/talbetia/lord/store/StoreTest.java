/*
 * Drives the store screens under Robolectric against the test server from ShopTestSupport: the
 * store home with its header, event, picks, categories and paged new goods, the all-goods and
 * contact pages, following a store, a category's goods list and the store QR code. Each test opens
 * a screen from an intent, clicks views and calls waitForLoads before reading them, so the
 * requests a click starts have finished before the asserts run. Lists are checked through their
 * adapters, with the single header and footer left out by rows and reached by end. Some tests
 * first grow or shrink the server's goods array so that paging and refresh have something to show.
 */
package com.mx.talbetia.lord.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.activity.StoreBabyCategoryListActivity;
import com.mx.talbetia.lord.ui.view.IntentLauncher;
import com.mx.talbetia.sdk.qrcode.activity.BarCodeTestActivity;
import com.mx.talbetia.sdk.qrcode.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest extends ShopTestSupport {
	/** Opens the store as the brand street does, through IntentLauncher with the shop entry. */
	private static Activity openStore(String uid, String name) {
		LinkedTreeMap<String, Object> shop = new LinkedTreeMap<>();
		shop.put("uid", uid);
		shop.put("name", name);
		// A plain activity is used only as the launcher, so the store's intent can be read back
		// from its shadow.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric only records this start on the launcher's shadow, and getNextStartedActivity
		// below takes it back.
		IntentLauncher.launch(0, from, HomeStoreActivity.class, "HOMESHOP", null, shop);
		return open(HomeStoreActivity.class, shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Clicks the view with the given id under root, waits for loads and returns the intent the
	 * activity started, or null when the click started none; each call takes that intent off the
	 * shadow's queue.
	 */
	private static Intent click(Activity activity, View root, int id) {
		root.findViewById(id).performClick();
		waitForLoads();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Copies of the goods entry, with new ids, added to the stand-in's goods. */
	private void addGoods(int from, int count) {
		JsonArray goods = server.data.getAsJsonArray("goods");
		for (int i = 0; i < count; i++) {
			JsonObject copy = goods.get(from).getAsJsonObject().deepCopy();
			copy.addProperty("id", "x" + i);
			goods.add(copy);
		}
	}

	/** The list's header (first) or footer (last) view. */
	private static View end(ListView list, boolean footer) {
		// This assumes one header and one footer, so with zero goods the header is position 0 and
		// the footer is position 1.
		return row(list, footer ? list.getAdapter().getCount() - 1 : 0);
	}

	private static int rows(ListView list) {
		// Counts goods rows only: an adapter count of 12 with one header and one footer gives 10.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static void layout(ListView list, int height) {
		// Both sizes are exact, so the list builds child views for as many rows as fit in the
		// given height.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, height);
	}

	private static void scrollToEnd(ListView list) {
		// At 20000 pixels every loaded row fits, so the last visible position is the list's end,
		// as if the user had scrolled to the bottom.
		layout(list, 20000);
		// State 0 is the idle scroll state; the tests that call this expect the next page once the
		// list's own listener sees the list at rest at its end.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		waitForLoads();
	}

	/** Scrolls the list back to its top and pulls its refresh view down. */
	private static void pullDown(ListView list) {
		// The list is put back at position 0 so it is at its top when the drag starts.
		list.setSelection(0);
		layout(list, 800);
		// The touches go to the list's parent; down at y 10, move to y 200 and up there make a
		// 190-pixel pull downward.
		View view = (View) list.getParent();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200, 0));
		waitForLoads();
	}

	@Test
	public void openingAStoreShowsItsInfoEventWeekGoodsAndCategories() {
		Activity shop = open(HomeShopActivity.class, new Intent());
		// Tapping the first brand street logo sets AppConfig.uid to the store's uid and starts the
		// store, whose intent is then opened by hand.
		Intent open = click(shop, shop.getWindow().getDecorView(), R.id.brand_street_log1);
		assertEquals("s1", AppConfig.uid);
		Activity store = open(HomeStoreActivity.class, open);
		ListView list = store.findViewById(R.id.storehome_lay_list);
		// The store's info, event, picks and category gallery are read from the list's header
		// view, not from the activity's own layout.
		View home = end(list, false);
		assertEquals("Green Market", text(store, R.id.title_name));
		assertEquals("Green Market", text(home, R.id.storehome_header_name));
		assertEquals("10", text(home, R.id.storehome_header_fans));
		assertEquals("7", text(home, R.id.storehome_header_allbaby));
		assertEquals("2", text(home, R.id.storehome_header_discount));
		assertEquals("1", text(home, R.id.storehome_header_broadcast));
		assertEquals("Follow", text(home, R.id.storehome_collection));
		assertEquals("Charger", text(home, R.id.recommend_goods_content3));
		assertEquals("¥72.40", text(home, R.id.recommend_goods_price3));
		// The second pick opens goods g5, sent as the gid extra.
		assertEquals("g5", click(store, home, R.id.recommend_goods_lay2).getStringExtra("gid"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.event_pic_title).getVisibility());
		assertEquals("e1", click(store, home, R.id.event_pic).getStringExtra("id"));
		LinearLayout gallery = home.findViewById(R.id.storehome_category_gallery);
		// There is one gallery child per category, and index 1 is New season with id s1t2, the
		// category that emptyCategoryShowsNoGoods finds empty.
		assertEquals(2, gallery.getChildCount());
		assertEquals("New season", text(gallery.getChildAt(1), R.id.storehome_category_gallery_text));
		Intent category = click(store, gallery.getChildAt(1), R.id.storehome_category_scroll_item_lay);
		assertEquals(StoreBabyCategoryListActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("s1t2", category.getStringExtra("id"));
		// Green Market has no new goods: the list is empty and says so.
		assertEquals(0, rows(list));
		assertEquals(View.VISIBLE, end(list, true).findViewById(R.id.noGoods).getVisibility());
	}

	@Test
	public void newGoodsArePagedAndAStoreWithoutEventOrPicksHidesThem() {
		// With five copies of goods entry 1 (ids x0 to x4), store s2 has eleven new goods by the
		// asserts below: ten on the first page and one on the second.
		addGoods(1, 5);
		Activity store = openStore("s2", "Style House");
		ListView list = store.findViewById(R.id.storehome_lay_list);
		assertEquals(10, rows(list));
		scrollToEnd(list);
		assertEquals(11, rows(list));
		// A second scroll adds nothing, and the footer then shows noGoods.
		scrollToEnd(list);
		assertEquals(11, rows(list));
		assertEquals(View.VISIBLE, end(list, true).findViewById(R.id.noGoods).getVisibility());
		// Style House has no event and no picks, so the header sets both views to GONE.
		assertEquals(View.GONE, end(list, false).findViewById(R.id.event_pic_title).getVisibility());
		assertEquals(View.GONE, end(list, false).findViewById(R.id.todays_recommendation_lay).getVisibility());
	}

	@Test
	public void allGoodsPageIsPagedAndRefreshedAndTheCountsOpenTheirLists() {
		// Copies of entry 0 give the all-goods page a full first page of ten and two more rows on
		// the second page.
		addGoods(0, 5);
		Activity store = openStore("s1", "Green Market");
		store.findViewById(R.id.store_title2).performClick();
		waitForLoads();
		ListView list = store.findViewById(R.id.store_allgoods_listview);
		assertEquals(10, rows(list));
		scrollToEnd(list);
		assertEquals(12, rows(list));
		// With the first goods removed before the pull, the refreshed first page can be told apart
		// from the old one: ten rows, not the twelve already loaded, starting at g5.
		server.data.getAsJsonArray("goods").remove(0);
		pullDown(list);
		assertEquals(10, rows(list));
		assertEquals("g5", AppCache.allGoodsList.get(0).get("id"));

		// The header is found again through the home list after switching pages.
		View home = end((ListView) store.findViewById(R.id.storehome_lay_list), false);
		// Each count area's intent carries a FROM_LAY extra that names its list: new products,
		// discounts or messages.
		assertEquals("store_new_product", click(store, home, R.id.storehome_header_new_lay).getStringExtra("FROM_LAY"));
		assertEquals("store_discount_product",
				click(store, home, R.id.storehome_header_discount_lay).getStringExtra("FROM_LAY"));
		assertEquals("store_message", click(store, home, R.id.storehome_header_broadcast_lay).getStringExtra("FROM_LAY"));
	}

	@Test
	public void contactPageShowsTheStoreAndOpensDiallerAndQrCode() {
		Activity store = openStore("s1", "Green Market");
		store.findViewById(R.id.store_title3).performClick();
		waitForLoads();
		View contact = store.findViewById(R.id.store_introduce_content).getRootView();
		assertEquals("Green Market sells good things at fair prices.", text(contact, R.id.store_introduce_content));
		assertEquals("1 Market Street", text(contact, R.id.store_introduce_address_content));
		assertEquals("13900000001", text(contact, R.id.store_service_telephone));
		// The phone row opens the dialler with ACTION_DIAL and a tel: URI of the number shown,
		// without placing a call.
		Intent dial = click(store, contact, R.id.store_service_telephone_log);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
		// The QR row passes the store's uid and name, the same extras
		// storeQrCodeIsScannedBackToTheStoreUid opens the code screen with.
		Intent qr = click(store, contact, R.id.store_qrcode_log);
		assertEquals(BarCodeTestActivity.class.getName(), qr.getComponent().getClassName());
		assertEquals("s1", qr.getStringExtra("uid"));
		assertEquals("Green Market", qr.getStringExtra("app_name"));
	}

	@Test
	public void followingThenUnfollowingFlipsTheButtonAndKeepsTheFavourite() {
		logIn();
		Activity store = openStore("s1", "Green Market");
		View header = end((ListView) store.findViewById(R.id.storehome_lay_list), false);
		TextView follow = header.findViewById(R.id.storehome_collection);
		// favourite_shops is read once, before any click, and the contains checks below look at
		// this same array.
		JsonArray favourites = server.find("users", "phone", "13800000001").getAsJsonArray("favourite_shops");
		follow.performClick();
		waitForLoads();
		// Following flips the button text and raises the fan count from 10 to 11.
		assertEquals("Following", follow.getText().toString());
		assertEquals("11", text(header, R.id.storehome_header_fans));
		assertTrue(favourites.contains(new JsonPrimitive("s1")));
		follow.performClick();
		waitForLoads();
		assertEquals("Follow", follow.getText().toString());
		assertFalse(favourites.contains(new JsonPrimitive("s1")));
	}

	@Test
	public void unfollowingFromTheContactPageDropsTheFavourite() {
		logIn();
		JsonArray favourites = server.find("users", "phone", "13800000001").getAsJsonArray("favourite_shops");
		// The user already follows s1 before the store opens, so the single click below is an
		// unfollow.
		favourites.add("s1");
		Activity store = openStore("s1", "Green Market");
		click(store, store.getWindow().getDecorView(), R.id.store_title3);
		click(store, store.findViewById(R.id.store_introduce_content).getRootView(), R.id.store_collection);
		assertFalse(favourites.contains(new JsonPrimitive("s1")));
	}

	@Test
	public void followingLoggedOutOpensLogin() {
		Activity store = openStore("s1", "Green Market");
		// Without logIn, the follow click starts LoginActivity and the favourites stay an empty
		// array.
		Intent login = click(store, end((ListView) store.findViewById(R.id.storehome_lay_list), false),
				R.id.storehome_collection);
		assertEquals("com.mx.talbetia.lord.ui.activity.LoginActivity", login.getComponent().getClassName());
		assertEquals("[]", server.find("users", "phone", "13800000001").get("favourite_shops").toString());
	}

	@Test
	public void categoryListIsPagedAndRefreshed() {
		addGoods(0, 5);
		// The category page is opened directly, so the store uid that the brand street click would
		// set is set by hand.
		AppConfig.uid = "s1";
		Activity list = open(StoreBabyCategoryListActivity.class,
				new Intent().putExtra("id", "s1t1").putExtra("name", "Best sellers"));
		ListView listView = list.findViewById(R.id.store_category_listview);
		assertEquals("Best sellers", text(list, R.id.title_name));
		assertEquals(10, rows(listView));
		scrollToEnd(listView);
		// The second page brings the rows from 10 to 12, and one more scroll leaves noGoods
		// showing.
		assertEquals(12, rows(listView));
		scrollToEnd(listView);
		assertEquals(View.VISIBLE, end(listView, true).findViewById(R.id.noGoods).getVisibility());
		// With one goods removed, the pull-down shows a first page of ten again and hides noGoods.
		server.data.getAsJsonArray("goods").remove(0);
		pullDown(listView);
		assertEquals(10, rows(listView));
		assertEquals(View.GONE, end(listView, true).findViewById(R.id.noGoods).getVisibility());
	}

	@Test
	public void emptyCategoryShowsNoGoods() {
		AppConfig.uid = "s1";
		Activity list = open(StoreBabyCategoryListActivity.class, new Intent().putExtra("id", "s1t2"));
		ListView listView = list.findViewById(R.id.store_category_listview);
		assertEquals(0, rows(listView));
		assertEquals(View.VISIBLE, end(listView, true).findViewById(R.id.noGoods).getVisibility());
	}

	@Test
	public void storeQrCodeIsScannedBackToTheStoreUid() {
		// In HomeStoreActivity mode the screen draws a code for the uid and shows the name as its
		// text.
		Activity code = open(BarCodeTestActivity.class, new Intent().putExtra("from", "HomeStoreActivity")
				.putExtra("uid", "s1").putExtra("app_name", "Green Market"));
		assertEquals("Green Market", text(code, R.id.qrcode_text));
		ImageView image = code.findViewById(R.id.qrcode_image);
		// The drawn bitmap goes to CameraManager as the picture the next scan reads, so the code
		// is read back without a camera.
		CameraManager.showPicture(((BitmapDrawable) image.getDrawable()).getBitmap());
		Activity scan = open(BarCodeTestActivity.class, new Intent().putExtra("from", "HomeShopActivity"));
		assertEquals("s1", text(scan, R.id.qrcode_text));
	}

	@Test
	public void scanningWithoutACodeSaysNoneFound() {
		// A null picture leaves the scan with no code to find.
		CameraManager.showPicture(null);
		Activity scan = open(BarCodeTestActivity.class, new Intent().putExtra("from", "HomeShopActivity"));
		assertEquals("No QR code found", text(scan, R.id.qrcode_text));
	}

	@Test
	public void storeUnreachableShowsTheFailureToast() {
		// With the server stopped before the store opens, its load fails and only the failure
		// toast is checked.
		server.stop();
		openStore("s3", "Tech Corner");
		assertEquals("Loading failed, please try again", ShadowToast.getTextOfLatestToast());
	}
}
