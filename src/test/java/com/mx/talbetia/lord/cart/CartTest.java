/*
 * Robolectric tests of the cart tab in HomeShopActivity, run against the ShopServer that
 * ShopTestSupport starts fresh for each test. Each test first calls openCart, which logs the user
 * in if asked, stores the phone, builds the activity and taps the cart tab. It then clicks rows
 * and buttons through tap and checks both the views and the server's cart JSON through serverCart
 * and serverCount. The default cart holds Apple (g1, 2 at 10.50) and Tea (g3, 1 at 24.40 with a
 * list price of 30.50), which is where the expected totals come from.
 */
package com.mx.talbetia.lord.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.MyCheckOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestSupport {
	/**
	 * Must match a user in ShopServer.defaultData, because it serves both to get a token and to
	 * find that user's cart in the server data.
	 */
	private static final String PHONE = "13800000001";
	/**
	 * Set by openCart; every helper below reads it, so openCart must run before any of them.
	 */
	private HomeShopActivity activity;

	/** Starts the launcher (logged in or not) and taps the cart tab. */
	private void openCart(boolean loggedIn) {
		// When not logged in, AppCache.userInfo keeps whatever value it already has; the @Before
		// in ShopTestSupport sets it to null.
		if (loggedIn) {
			AppCache.userInfo = new LinkedTreeMap<>();
			AppCache.userInfo.put("token", server.login(PHONE));
		}
		// commit writes synchronously, so the phone is already stored when the activity is built
		// on the next line.
		PreferenceHelper.getInstance().getEditor().putString("phone_account", PHONE).commit();
		activity = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		waitForLoads();
		// tap waits for the loads, so the cart request has been answered before any assertion
		// reads the list.
		tap(R.id.shopping_cart_title);
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		waitForLoads();
	}

	private void tap(int row, int id) {
		row(row).findViewById(id).performClick();
		waitForLoads();
	}

	/**
	 * The ListView has no size until measured; measuring it at exactly 480x2000 and laying it out
	 * makes it create child views. getChildAt(i) matches adapter position i only while the first
	 * visible row is 0 and all rows fit. Rows are rebuilt on each call, so they are fetched again
	 * after every tap rather than kept.
	 */
	private View row(int i) {
		ListView list = (ListView) activity.findViewById(R.id.mall_shopcar_listview);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(i);
	}

	private String text(int id) {
		return text(activity, id);
	}

	/**
	 * Returns the server's live JSON, so removing or adding entries changes what the server
	 * answers on its next request.
	 */
	private JsonArray serverCart() {
		return server.find("users", "phone", PHONE).getAsJsonArray("cart");
	}

	/**
	 * Returns 0 when the gid is absent, which is how the tests check that a deleted item is gone
	 * from the server.
	 */
	private int serverCount(String gid) {
		for (int i = 0; i < serverCart().size(); i++) {
			JsonObject item = serverCart().get(i).getAsJsonObject();
			if (item.get("gid").getAsString().equals(gid)) {
				return item.get("count").getAsInt();
			}
		}
		return 0;
	}

	/**
	 * The expected total is built with Java's float-to-string conversion, so the app must format
	 * its sum the same way to pass.
	 */
	private void assertTotals(String count, float total) {
		assertEquals(count, text(R.id.mall_shopcar_buy_num));
		assertEquals("¥" + total, text(R.id.mall_shopcar_sum_price));
	}

	private int visibility(int id) {
		return activity.findViewById(id).getVisibility();
	}

	@Test
	public void cartTabShowsTheCheckedGoodsWithTheirTotal() {
		openCart(true);
		assertEquals(2, ((ListView) activity.findViewById(R.id.mall_shopcar_listview)).getAdapter().getCount());
		assertEquals("Apple", text(row(0), R.id.name));
		assertEquals("2", text(row(0), R.id.numb));
		assertEquals("¥10.50", text(row(0), R.id.price));
		// The struck-through list price shows only where it differs from the price: hidden for
		// Apple, shown as 30.50 for Tea.
		assertEquals(View.GONE, row(0).findViewById(R.id.price2).getVisibility());
		assertEquals("Tea", text(row(1), R.id.name));
		assertEquals("¥24.40", text(row(1), R.id.price));
		TextView listPrice = (TextView) row(1).findViewById(R.id.price2);
		assertEquals("¥30.50", listPrice.getText().toString());
		assertTrue((listPrice.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertTrue(((CheckBox) row(0).findViewById(R.id.choose)).isChecked());
		assertTrue(((CheckBox) row(1).findViewById(R.id.choose)).isChecked());
		// Count (3) is 2 Apples plus 1 Tea, and the sum is 10.5 × 2 + 24.4.
		assertTotals("(3)", 10.5f * 2 + 24.4f);
		// A row bound again while the checks are reset is unchecked.
		AppCache.cartCheckedMap.clear();
		ListView list = (ListView) activity.findViewById(R.id.mall_shopcar_listview);
		assertFalse(((CheckBox) list.getAdapter().getView(0, row(0), list).findViewById(R.id.choose)).isChecked());

		// Another tab: the cart tab shows the marked cart while the saved quantity is not zero.
		tap(R.id.home_page_title);
		TextView cartTab = (TextView) activity.findViewById(R.id.shopping_cart_title);
		// Index 1 of the compound drawables is the top one; its bitmap is compared pixel by pixel
		// with shopping_cart_log3 because the cart still holds items.
		assertTrue(((BitmapDrawable) cartTab.getCompoundDrawables()[1]).getBitmap().sameAs(
				BitmapFactory.decodeResource(activity.getResources(), R.drawable.shopping_cart_log3)));
	}

	@Test
	public void checkingGoodsAndSelectAllMoveTheTotal() {
		openCart(true);
		// Unchecking row 0 drops both Apples, leaving Tea alone: (1) and 24.4.
		tap(0, R.id.choose);
		assertTotals("(1)", 24.4f);
		CheckBox all = (CheckBox) activity.findViewById(R.id.mall_shopcar_select_all);
		assertFalse(all.isChecked());
		tap(R.id.mall_shopcar_select_all);
		assertTotals("(3)", 10.5f * 2 + 24.4f);
		assertTrue(((CheckBox) row(0).findViewById(R.id.choose)).isChecked());
		// Select-all works as a toggle: the first tap checks every row, the second unchecks them
		// all, and with nothing checked the price title is hidden.
		tap(R.id.mall_shopcar_select_all);
		assertEquals("(0)", text(R.id.mall_shopcar_buy_num));
		assertEquals(View.GONE, visibility(R.id.mall_shopcar_price_title));

		// Nothing checked: checkout only tells to choose goods.
		tap(R.id.mall_shopcar_buy);
		// With nothing checked, checkout starts no activity and only shows the reminder toast.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.toast_reminder_colourful7), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void plusAndMinusChangeTheCountAtTheServer() {
		openCart(true);
		// Plus on Apple raises the server count from 2 to 3, so the totals become (4) and 10.5 × 3
		// + 24.4.
		tap(0, R.id.add);
		assertEquals(3, serverCount("g1"));
		assertEquals("3", text(row(0), R.id.numb));
		assertTotals("(4)", 10.5f * 3 + 24.4f);

		// − stops at 1 without asking the server (which would refuse, with the toast).
		tap(1, R.id.decrease);
		assertNotEquals(activity.getString(R.string.reduce_failure), ShadowToast.getTextOfLatestToast());
		assertEquals(1, serverCount("g3"));
		assertEquals("1", text(row(1), R.id.numb));

		// Beyond the stock the server refuses: the toast shows and + works again.
		server.find("goods", "id", "g1").addProperty("stock", 3);
		tap(0, R.id.add);
		assertEquals(activity.getString(R.string.add_failure), ShadowToast.getTextOfLatestToast());
		assertEquals(3, serverCount("g1"));
		assertEquals("3", text(row(0), R.id.numb));
		assertTrue(row(0).findViewById(R.id.add).isClickable());
	}

	@Test
	public void editModeDeletesGoodsAndLeavingItChecksAllAgain() {
		openCart(true);
		tap(R.id.editor_btn);
		// INVISIBLE rather than GONE keeps the checkbox's space in the row while the delete button
		// shows.
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.choose).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.delete_btn).getVisibility());
		assertEquals(View.GONE, visibility(R.id.mall_shopcar_bottom_lay));

		// Deleting Tea removes it from the server cart and from the adapter, leaving one row.
		tap(1, R.id.delete_btn);
		assertEquals(1, serverCart().size());
		assertEquals(0, serverCount("g3"));
		assertEquals(1, ((ListView) activity.findViewById(R.id.mall_shopcar_listview)).getAdapter().getCount());

		// Leaving edit mode checks every remaining row again, so the totals are Apple's alone: (2)
		// and 21.
		tap(R.id.editor_btn);
		assertEquals(View.VISIBLE, visibility(R.id.mall_shopcar_bottom_lay));
		assertTrue(((CheckBox) row(0).findViewById(R.id.choose)).isChecked());
		assertTotals("(2)", 10.5f * 2);
	}

	@Test
	public void checkoutOpensCheckOrderWithTheSums() {
		openCart(true);
		tap(R.id.mall_shopcar_buy);
		Intent checkout = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals("shoppingcar", checkout.getStringExtra("from"));
		// A delta of 0 demands the same float as the expected sum, so the activity must add the
		// prices in the same way.
		assertEquals(10.5f * 2 + 24.4f, checkout.getFloatExtra("sum", 0), 0);
	}

	@Test
	public void emptyCartOrLoggedOutShowTheEmptyView() {
		// Index 1 is removed before index 0 so the second removal is not shifted onto the wrong
		// item.
		serverCart().remove(1);
		serverCart().remove(0);
		openCart(true);
		assertEquals(View.VISIBLE, visibility(R.id.mall_shopcar_noshoping));
		assertEquals(View.GONE, visibility(R.id.mall_shopcar_listview));
		tap(R.id.mall_shopcar_go_shopping);
		// The go-shopping button switches the main pager back to page 0.
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());

		// userInfo is cleared by hand because openCart(false) leaves it as it is; the second
		// activity built here replaces the field.
		AppCache.userInfo = null;
		openCart(false);
		assertEquals(View.VISIBLE, visibility(R.id.mall_shopcar_noshoping));
		assertEquals(View.GONE, visibility(R.id.editor_btn));
	}

	@Test
	public void afterDeletingTheChecksFollowTheShiftedRows() {
		// A third cart entry, g2 with count 1, makes the rows shift after row 0 (Apple) is
		// deleted: Tea moves to row 0 and g2 to row 1. Unchecking row 1 must then affect g2,
		// leaving only Tea at (1) and 24.4, which holds only if the checks move with the rows.
		JsonObject pen = new JsonObject();
		pen.addProperty("gid", "g2");
		pen.addProperty("count", 1);
		serverCart().add(pen);
		openCart(true);
		tap(R.id.editor_btn);
		tap(0, R.id.delete_btn);
		tap(R.id.editor_btn);
		tap(1, R.id.choose);
		assertTotals("(1)", 24.4f);
	}
}
