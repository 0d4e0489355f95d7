/*
 * Checks the snap-up sale list: its rows, the per-second countdown, paging to the end, buying and
 * opening details. open builds the activity, waits for the first load and keeps the activity and
 * its list in fields, so every test calls it first. The seconds helper turns countdown texts into
 * seconds and fails the test, with the text as its message, when the format does not match.
 */
package com.mx.talbetia.lord.snapup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.MyCheckOrderActivity;
import com.mx.talbetia.lord.ui.activity.StartSnapUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class StartSnapUpActivityTest extends ShopTestSupport {
	/**
	 * Set by open and null until it runs.
	 */
	private StartSnapUpActivity activity;
	private ListView list;

	private void open() {
		activity = Robolectric.buildActivity(StartSnapUpActivity.class).setup().get();
		waitForLoads();
		list = (ListView) activity.findViewById(R.id.snapup_list);
	}

	private static long seconds(String timeLeft) {
		// Days, hours, minutes and seconds: "1 d 06:00:00 left" gives (1 × 24 + 6) × 3600 = 108000
		// seconds.
		Matcher m = Pattern.compile("(\\d+) d (\\d+):(\\d+):(\\d+) left").matcher(timeLeft);
		assertTrue(timeLeft, m.matches());
		return ((Long.parseLong(m.group(1)) * 24 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 60
				+ Long.parseLong(m.group(4));
	}

	@Test
	public void listShowsSnapUpGoodsAndTicksDown() {
		open();
		assertEquals(4, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("Tea", text(first, R.id.snapup_item_name));
		assertEquals("¥30.50", text(first, R.id.snapup_item_price));
		assertEquals("¥19.90", text(first, R.id.snapup_item_dprice));
		long before = seconds(text(first, R.id.snapup_item_time));
		// the sale of g3 ends 30 hours after the server's start
		assertTrue(before > 30 * 3600 - 10 && before <= 30 * 3600);
		// 2.5 seconds of main looper time must take exactly 2 off, so the count drops once per
		// whole second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(before - 2, seconds(text(list.getChildAt(0), R.id.snapup_item_time)));
		// Row 2 has no sale price, so its price view is hidden.
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.snapup_item_dprice).getVisibility());
	}

	@Test
	public void scrollingToTheEndAsksForMoreUntilNoneAreLeft() {
		open();
		View noMore = activity.findViewById(R.id.snapup_no_more);
		assertEquals(View.GONE, noMore.getVisibility());
		// Position 3 is the last of the four rows.
		list.setSelection(3);
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForLoads();
		// The scroll asks for more, none come, the no-more view shows and the count stays at 4.
		assertEquals(View.VISIBLE, noMore.getVisibility());
		assertEquals(4, list.getAdapter().getCount());
	}

	@Test
	public void buyingOpensCheckoutOnlyForLoggedInUsersAndSalePrices() {
		open();
		// Buying without login starts LoginActivity.
		row(list, 0).findViewById(R.id.snapup_item_buy).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		logIn();
		row(list, 2).findViewById(R.id.snapup_item_buy).performClick();
		// Row 2, which has no sale price, gets a toast and no checkout.
		assertEquals(activity.getString(R.string.toast_reminder_colourful10), ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		row(list, 1).findViewById(R.id.snapup_item_buy).performClick();
		Intent checkout = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals("StartSnapUp", checkout.getStringExtra("from"));
		assertEquals("g6", checkout.getStringExtra("id"));
		// The bought goods reach checkout through AppCache.selectedGoods, carrying g6's sale price
		// of 39.90.
		assertEquals("39.90", AppCache.selectedGoods.get("dprice"));
	}

	@Test
	public void tappingARowOpensItsDetails() {
		open();
		// Row 3 is g12, and its layout opens the details by gid.
		row(list, 3).findViewById(R.id.snapup_item_layout).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("g12", details.getStringExtra("gid"));
	}
}
