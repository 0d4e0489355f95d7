/*
 * Checks the goods details screen opened by gid: its fields for a known item, the login gate on
 * buy now, and an unknown item. The buy button starts LoginActivity until logIn has run. After
 * that it starts checkout with from GoodsDetails and the goods id.
 */
package com.mx.talbetia.lord.snapup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.MyCheckOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest extends ShopTestSupport {
	private Activity open(String gid) {
		Intent intent = new Intent().putExtra("gid", gid);
		return open(GoodsDetailsActivity.class, intent);
	}

	@Test
	public void showsTheGoodsAndBuyNowNeedsLogin() {
		Activity activity = open("g3");
		assertEquals("Tea", text(activity, R.id.goods_details_name));
		// Both the price and the discount price are shown with ¥ and two decimals.
		assertEquals("¥30.50", text(activity, R.id.goods_details_price));
		assertEquals("¥24.40", text(activity, R.id.goods_details_dprice));
		assertEquals("A good tea from our mall.", text(activity, R.id.goods_details_des));
		assertEquals("Store: Tech Corner", text(activity, R.id.goods_details_store));

		activity.findViewById(R.id.goods_details_buy).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Logging in after the screen is open is enough; the same activity then starts checkout.
		logIn();
		activity.findViewById(R.id.goods_details_buy).performClick();
		Intent checkout = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyCheckOrderActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals("GoodsDetails", checkout.getStringExtra("from"));
		assertEquals("g3", checkout.getStringExtra("id"));
	}

	@Test
	public void unknownGoodsShowsNothingAndCannotBeBought() {
		Activity activity = open("g99");
		// g99 is not in the data, so a not-found toast shows, the name stays empty and buy starts
		// nothing.
		assertEquals(activity.getString(R.string.goods_details_not_found), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(activity, R.id.goods_details_name));
		activity.findViewById(R.id.goods_details_buy).performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
