/*
 * Checks the paged goods list opened from a category or a store: the pages loaded on scrolling to
 * the end, a pull-down refresh and the empty view. Counts leave out the loading footer that the
 * adapter adds as its last item. A scroll is produced by selecting the last goods row, laying the
 * list out and reporting an idle scroll state to the list's listener.
 */
package com.mx.talbetia.lord.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.ProductListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends ShopTestSupport {
	private static Activity open(Intent intent) {
		Activity activity = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
		waitForLoads();
		return activity;
	}

	/** The goods rows shown (the loading footer left out). */
	private static int rows(ListView list) {
		// The adapter's last item is the loading footer, so one is subtracted.
		return list.getAdapter().getCount() - 1;
	}

	private static void scrollToEnd(ListView list) {
		// the last goods row: the loading footer below it can not be selected
		list.setSelection(list.getCount() - 2);
		// A fixed 480 by 800 layout gives the list laid-out children before the scroll state is
		// reported.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		// 0 is SCROLL_STATE_IDLE, the state that ends a scroll.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
		waitForLoads();
	}

	private static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		// All three events share time t; the finger goes down at y 10 and lifts at y 200, a 190
		// pixel drag downwards.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 200, 0));
		waitForLoads();
	}

	@Test
	public void categoryListPagesToItsEnd() {
		// Every goods item is put in category c12 before the c1 list is opened.
		for (JsonElement goods : server.data.getAsJsonArray("goods")) {
			goods.getAsJsonObject().addProperty("category", "c12");
		}
		Activity activity = open(new Intent().putExtra("FROM_LAY", "HOMESHOP").putExtra("id", "c1").putExtra("name", "Food"));
		ListView list = (ListView) activity.findViewById(R.id.product_listview);
		View empty = activity.findViewById(R.id.product_list_empty);
		assertEquals("Food", ((TextView) activity.findViewById(R.id.product_list_title)).getText().toString());
		// The first page holds 10 rows.
		assertEquals(10, rows(list));

		scrollToEnd(list);
		assertEquals(20, rows(list));
		scrollToEnd(list);
		// The third page adds only 5, so the list ends at 25 while the empty view is still hidden.
		assertEquals(25, rows(list));
		assertEquals(View.GONE, empty.getVisibility());
		scrollToEnd(list);
		// One more scroll adds nothing and shows the empty view even though rows remain.
		assertEquals(25, rows(list));
		assertEquals(View.VISIBLE, empty.getVisibility());
	}

	@Test
	public void storeDiscountListRefreshesOnPull() {
		AppConfig.uid = "s2";
		Activity activity = open(new Intent().putExtra("FROM_LAY", "store_discount_product"));
		ListView list = (ListView) activity.findViewById(R.id.product_listview);
		assertEquals(activity.getString(R.string.preferential_goods),
				((TextView) activity.findViewById(R.id.product_list_title)).getText().toString());
		assertEquals(2, rows(list));

		// Giving g2 a discount price adds it to the s2 discount list on refresh, taking it from 2
		// rows to 3.
		server.find("goods", "id", "g2").addProperty("discount_price", "15.00");
		pullDown(activity.findViewById(R.id.product_list_refresh));
		assertEquals(3, rows(list));
	}

	@Test
	public void emptyStoreListShowsEmptyView() {
		// Store s8 has no new products, so the empty view shows.
		AppConfig.uid = "s8";
		Activity activity = open(new Intent().putExtra("FROM_LAY", "store_new_product"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.product_list_empty).getVisibility());
	}
}
