/*
 * Tests the category tab and the brand-street tab of HomeShopActivity, using HomeTestBase to start
 * the activity and drive it. rowText and tapRow build rows through the list adapter, so they work
 * without laying the list out. The tests check the two-level category lists, the product list
 * opened from a second-level row, brand paging, and the store that each brand tap opens, which it
 * also records in AppConfig.uid.
 */
package com.mx.talbetia.lord.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mx.store8611.R;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab and the brand-street tab (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrandTabTest extends HomeTestBase {
	String rowText(ListView list, int position, int id) {
		return text(row(list, position), id);
	}

	/**
	 * performClick on a row built by the adapter runs only a listener set on that row view, not
	 * the ListView's item-click listener. The method returns the next started intent, or null when
	 * none started.
	 */
	Intent tapRow(ListView list, int position) {
		row(list, position).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void categoryTabShowsTheChosenCategorysSecondLevel() {
		start();
		activity.findViewById(R.id.category_title).performClick();
		waitForLoads();
		ListView first = (ListView) activity.findViewById(R.id.category_list_container);
		ListView second = (ListView) activity.findViewById(R.id.category_detail_container);
		// Before any choice the second list shows the first category's children, with "Food A" at
		// position 1.
		assertEquals(5, first.getCount());
		assertEquals("Food A", rowText(second, 1, R.id.category_detail_name));
		// Choosing position 1 reloads the second list with that category's four children.
		first.performItemClick(row(first, 1), 1, 1);
		waitForLoads();
		assertEquals(4, second.getCount());
		assertEquals("Wear A", rowText(second, 1, R.id.category_detail_name));
		// Second-level row 3 opens ProductListActivity with category id c23 and FROM_LAY set to
		// "MallType".
		Intent products = tapRow(second, 3);
		assertEquals("com.mx.talbetia.lord.ui.activity.ProductListActivity", products.getComponent().getClassName());
		assertEquals("c23", products.getStringExtra("id"));
		assertEquals("MallType", products.getStringExtra("FROM_LAY"));
		assertEquals("com.mx.talbetia.lord.ui.activity.SearchActivity", tap(R.id.mall_category_search_lay).getComponent().getClassName());
	}

	@Test
	public void categoryTabOpenedBeforeTheHomePagesCategoriesCameListsItsOwn() {
		// Built without start(), so the category tab is tapped before the home page's own loads
		// have been awaited; the tab must fetch its categories itself.
		controller = Robolectric.buildActivity(HomeShopActivity.class).setup();
		activity = controller.get();
		activity.findViewById(R.id.category_title).performClick();
		waitForLoads();
		ListView first = (ListView) activity.findViewById(R.id.category_list_container);
		assertEquals(5, first.getCount());
		// Position 4 is the last of the five top-level categories, whose first child at row 1 is
		// "Beauty A".
		first.performItemClick(row(first, 4), 4, 4);
		waitForLoads();
		assertEquals("Beauty A", rowText((ListView) activity.findViewById(R.id.category_detail_container), 1, R.id.category_detail_name));
	}

	@Test
	public void brandTabListsAndPagesItsShopsAndOpensThem() {
		start();
		activity.findViewById(R.id.brand_title).performClick();
		waitForLoads();
		assertEquals("Green Market", text(R.id.brand_recommended_name1));
		assertEquals("Book Nook", text(R.id.brand_recommended_name6));
		ListView shops = (ListView) activity.findViewById(R.id.mall_brand_list_shops);
		// goodsCount subtracts the list's two extra rows; 6 shops show first, a scroll to the end
		// loads 8, and a further scroll shows the noGoods footer.
		assertEquals(6, goodsCount(shops));
		scrollToEnd(shops);
		assertEquals(8, goodsCount(shops));
		scrollToEnd(shops);
		assertEquals(View.VISIBLE, shops.findViewById(R.id.noGoods).getVisibility());
		assertEquals("Toy Town", rowText(shops, 8, R.id.brand_shop_name));
		// Tapping a shop both passes store_name in the intent and sets AppConfig.uid as a side
		// effect, so the uid is checked after the tap.
		assertEquals("Toy Town", tapRow(shops, 8).getStringExtra("store_name"));
		assertEquals("s8", AppConfig.uid);
		assertEquals("Style House", tap(R.id.mall_brand_recommended_imag).getStringExtra("store_name"));
		// This tap's intent is not read; only its effect on AppConfig.uid is checked.
		tap(R.id.brand_recommended_lay3);
		assertEquals("s3", AppConfig.uid);
	}
}
