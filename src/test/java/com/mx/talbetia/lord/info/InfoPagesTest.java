/*
 * Tests pages opened from the home screen. HtmlActivity must load the address carried by its
 * intent into its WebView, and the about and after-sales pages must show the phone and address
 * from the mall service data. Each page is opened with the intent the home tap produced, so the
 * extras come from the app's own code.
 */
package com.mx.talbetia.lord.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.mx.talbetia.lord.ui.activity.AboutOurActivity;
import com.mx.talbetia.lord.ui.activity.AfterServiceActivity;
import com.mx.talbetia.lord.ui.activity.HtmlActivity;
import com.mx.store8611.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest extends InfoTestBase {
	@Test
	public void webPageShowsTheAddress() {
		HtmlActivity activity = open(HtmlActivity.class, tapOnHome(R.id.quick_food, false));
		WebView web = (WebView) activity.findViewById(R.id.html_webview);
		// Robolectric's WebView shadow records the last URL passed to the WebView, so the load is
		// checked without any network access.
		assertEquals("http://xw.qq.com", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void aboutAndAfterServiceShowTheMallService() {
		Activity about = open(AboutOurActivity.class, tapOnHome(R.id.mall_myabout_our, true));
		assertEquals(about.getString(R.string.about_us), ((TextView) about.findViewById(R.id.title_name)).getText().toString());
		assertEquals("Phone: 400-861-1861", ((TextView) about.findViewById(R.id.service_phone)).getText().toString());
		Activity afterSale = open(AfterServiceActivity.class, tapOnHome(R.id.mall_myafter_service, true));
		assertEquals("Address: 8611 Central Avenue",
				((TextView) afterSale.findViewById(R.id.service_address)).getText().toString());
	}
}
