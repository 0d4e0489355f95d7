/*
 * Checks the search screen and its results: typed and spoken words, the stored history and an
 * empty result. The search screen starts CommonGoodsListActivity with the word as wd and a numeric
 * from, and the tests then open that intent themselves. The history lives both in
 * AppCache.searchHistory and in the preference key search as a JSON array, so each test clears
 * both first.
 */
package com.mx.talbetia.lord.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.CommonGoodsListActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;
import com.mx.talbetia.lord.ui.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ShopTestSupport {
	@Before
	public void clearHistory() {
		AppCache.searchHistory = null;
		PreferenceHelper.getInstance().getEditor().remove("search").commit();
	}

	private static Activity search(String from) {
		return open(SearchActivity.class, new Intent().putExtra("from", from));
	}

	private static ListView list(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		// measure(0, 0) passes unspecified specs; the 480 by 5000 layout is tall enough for rows
		// to become children, which getChildAt and performItemClick need.
		list.measure(0, 0);
		list.layout(0, 0, 480, 5000);
		return list;
	}

	private static String rowText(ListView list, int position, int textId) {
		return text(row(list, position), textId);
	}

	@Test
	public void typedSearchListsMatchingGoodsAndRecordsWord() {
		// Opened with from A, the typed search leads to a results intent with from 1.
		Activity activity = search("A");
		((EditText) activity.findViewById(R.id.search_edit)).setText("Ea");
		activity.findViewById(R.id.search_button).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("Ea", next.getStringExtra("wd"));
		assertEquals(1, next.getIntExtra("from", 0));
		// The word is saved as the one-entry JSON array ["Ea"].
		assertEquals("[\"Ea\"]", PreferenceHelper.getInstance().getPreferences().getString("search", ""));

		ListView results = list(open(CommonGoodsListActivity.class, next), R.id.common_goods_listview);
		// Three goods besides the footer: Tea, Earphones and Cream all contain "ea" in some case.
		assertEquals(3, results.getAdapter().getCount() - 1);
		assertEquals("Tea", rowText(results, 0, R.id.goods_item_name));
		assertEquals("Earphones", rowText(results, 1, R.id.goods_item_name));
		assertEquals("Cream", rowText(results, 2, R.id.goods_item_name));
	}

	@Test
	public void emptyBoxAsksForProductNameAndOpensNothing() {
		Activity activity = search("A");
		((EditText) activity.findViewById(R.id.search_edit)).setText("  ");
		activity.findViewById(R.id.search_button).performClick();

		assertEquals(activity.getString(R.string.declare_search_commodity_name), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void historySearchesTappedEntryAndClears() {
		// Two stored words make the history visible, and row 1 is lamp.
		PreferenceHelper.getInstance().getEditor().putString("search", "[\"tea\",\"lamp\"]").commit();
		Activity activity = search("A");
		View historyLayout = activity.findViewById(R.id.search_history_layout);
		assertEquals(View.VISIBLE, historyLayout.getVisibility());

		ListView history = list(activity, R.id.search_history_list);
		history.performItemClick(history.getChildAt(1), 1, 1);
		assertEquals("lamp", shadowOf(activity).getNextStartedActivity().getStringExtra("wd"));

		activity.findViewById(R.id.search_clear_button).performClick();
		assertEquals(View.GONE, historyLayout.getVisibility());
		assertNull(AppCache.searchHistory);
		// Clearing writes an empty string rather than removing the key, so the null default is not
		// returned.
		assertEquals("", PreferenceHelper.getInstance().getPreferences().getString("search", null));
	}

	@Test
	public void voiceSearchOpensStoreResultsForSpokenText() {
		Activity activity = search("B");
		((Spinner) activity.findViewById(R.id.search_type_spinner)).setSelection(1);
		Dialog voice = ShadowDialog.getLatestDialog();
		((EditText) voice.findViewById(android.R.id.edit)).setText("style");
		voice.findViewById(android.R.id.button1).performClick();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("style", next.getStringExtra("wd"));
		// From a B search, the spoken word opens results with from 2, the store results, and is
		// put first in the history.
		assertEquals(2, next.getIntExtra("from", 0));
		assertEquals("style", AppCache.searchHistory.get(0));

		Activity results = open(CommonGoodsListActivity.class, next);
		ListView shops = list(results, R.id.common_goods_listview);
		// Store rows use shop_item_name; tapping the first row sets AppConfig.uid to s2 and opens
		// that store.
		assertEquals("Style House", rowText(shops, 0, R.id.shop_item_name));
		shops.performItemClick(shops.getChildAt(0), 0, 0);
		assertEquals(HomeStoreActivity.class.getName(),
				shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		assertEquals("s2", AppConfig.uid);
	}

	@Test
	public void searchFindingNothingShowsEmptyText() {
		Activity results = open(CommonGoodsListActivity.class,
				new Intent().putExtra("wd", "umbrella").putExtra("from", 1));
		assertEquals(View.VISIBLE, results.findViewById(R.id.common_goods_empty).getVisibility());
	}
}
