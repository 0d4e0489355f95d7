package com.mx.talbetia.lord.info;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.store8611.R;

import org.robolectric.Robolectric;

/** Opens the info screens the way the user does, from the launcher. */
abstract class InfoTestBase extends ShopTestSupport {
	/** Taps the view of the launcher (on the my-center page when asked) and returns the intent it starts. */
	Intent tapOnHome(int viewId, boolean myCenter) {
		HomeShopActivity home = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		waitForLoads();
		if (myCenter) {
			home.findViewById(R.id.myCenter_title).performClick();
			waitForLoads();
		}
		home.findViewById(viewId).performClick();
		return shadowOf(home).getNextStartedActivity();
	}
}
