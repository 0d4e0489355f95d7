/*
 * Tests MyCollectionActivity in its two modes, chosen by the "from" extra: "GoodsCollection" lists
 * favourite goods and "StoreCollection" lists favourite stores. Each test logs in through logIn
 * and opens the activity with open, which waits for the list request. Taps on rows are followed by
 * checks on the started intent and, for stores, on AppConfig.uid. The last test covers the empty
 * view and the toast shown when the request fails.
 */
package com.mx.talbetia.lord.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.GoodsDetailsActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.activity.MyCollectionActivity;
import com.mx.store8611.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends InfoTestBase {
	@Test
	public void favouriteGoodsOpenTheirDetails() {
		logIn();
		// The intent produced by the home tap is checked for its mode and then reused to open the
		// activity, so the test covers the same path as the app.
		Intent intent = tapOnHome(R.id.quick_collection, false);
		assertEquals("GoodsCollection", intent.getStringExtra("from"));
		MyCollectionActivity activity = open(MyCollectionActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.collection_listview);
		// The default data gives the user one favourite good, Rice, with id g2.
		assertEquals(1, list.getAdapter().getCount());
		View row = row(list, 0);
		assertEquals("Rice", ((TextView) row.findViewById(R.id.collection_name)).getText().toString());
		row.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("g2", next.getStringExtra("gid"));
	}

	@Test
	public void favouriteStoresOpenTheStore() {
		logIn();
		// Adding s3 to the first user's favourite_shops before opening means the list request
		// returns that store.
		server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favourite_shops").add("s3");
		MyCollectionActivity activity = open(MyCollectionActivity.class,
				new Intent().putExtra("from", "StoreCollection"));
		ListView list = (ListView) activity.findViewById(R.id.collection_listview);
		assertEquals(1, list.getAdapter().getCount());
		row(list, 0).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeStoreActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("s3", AppConfig.uid);
	}

	@Test
	public void noFavouritesShowEmptyViewAndFailureToasts() {
		logIn();
		// By default the user has no favourite stores, so the empty view shows.
		MyCollectionActivity empty = open(MyCollectionActivity.class, new Intent().putExtra("from", "StoreCollection"));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.collection_empty).getVisibility());
		// Pointing AppConfig.serverUrl at a local port with no server makes the goods request
		// fail, which must show both the empty view and the failure toast.
		AppConfig.serverUrl = "http://127.0.0.1:9/";
		MyCollectionActivity failed = open(MyCollectionActivity.class, new Intent().putExtra("from", "GoodsCollection"));
		assertEquals(View.VISIBLE, failed.findViewById(R.id.collection_empty).getVisibility());
		assertEquals(failed.getString(R.string.failure), ShadowToast.getTextOfLatestToast());
	}
}
