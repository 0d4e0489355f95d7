/*
 * Drives the mall event screens under Robolectric: the event list reached from the launcher, how
 * its rows rebind goods pictures, and a single event with its goods. Each test opens an activity
 * through the shared helpers, taps views and reads the next started intent from the activity's
 * shadow instead of launching it. The target screen is therefore checked only by class name and
 * extras.
 */
package com.mx.talbetia.lord.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.activity.MallEventActivity;
import com.mx.talbetia.lord.ui.activity.MallEventListActivity;
import com.mx.store8611.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MallEventTest extends InfoTestBase {
	@Test
	public void eventListOpensTheEvent() {
		Intent intent = tapOnHome(R.id.quick_event, false);
		MallEventListActivity activity = open(MallEventListActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.event_listview);
		assertEquals(3, list.getAdapter().getCount());
		// Row 1 is the second of the three events, so its tap must carry e2 as the id extra.
		View row = row(list, 1);
		assertEquals("New phones", ((TextView) row.findViewById(R.id.event_title)).getText().toString().trim());
		row.findViewById(R.id.onclick).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MallEventActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("e2", next.getStringExtra("id"));
	}

	@Test
	public void aRowBoundAgainDropsTheGoodsPictureItNoLongerHas() throws InterruptedException {
		ListView list = (ListView) open(MallEventListActivity.class, new Intent()).findViewById(R.id.event_listview);
		View row = row(list, 0);
		ImageView third = row.findViewById(R.id.goods_image3);
		// Polls up to 500 times at 10 ms, about five seconds, until the third goods picture of row
		// 0 is no longer the default, driving pending loads each round.
		for (int i = 0; i < 500 && shadowOf(third.getDrawable()).getCreatedFromResId() == R.drawable.default_pic; i++) {
			Thread.sleep(10);
			waitForLoads();
		}
		// Binds position 1 into the same row view, as list recycling does. The picture row 0
		// loaded must not stay behind, so the image is expected back at the default.
		list.getAdapter().getView(1, row, list);
		assertEquals(R.drawable.default_pic, shadowOf(third.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void eventOpensWithItsGoods() {
		// Event e1 is opened directly with its extras, without going through the launcher.
		MallEventActivity activity = open(MallEventActivity.class, new Intent().putExtra("id", "e1").putExtra("from", "homeShop"));
		assertEquals("Spring sale", ((TextView) activity.findViewById(R.id.event_detail_title)).getText().toString());
		assertEquals("Everything fresh at spring prices.",
				((TextView) activity.findViewById(R.id.event_detail_info)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.event_goods_title).getVisibility());
		ListView goods = (ListView) activity.findViewById(R.id.event_goods_listview);
		assertEquals(3, goods.getAdapter().getCount());
		// Row 2 is the third goods entry and must open the details of g3 through the gid extra.
		row(goods, 2).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("g3", next.getStringExtra("gid"));
	}
}
