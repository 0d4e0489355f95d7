/*
 * Checks the order list, the order details and the my-center order counts against orders placed
 * directly at the server. placeOrder logs in, sends a SUBMITORDER request through server.dispatch
 * without passing through checkout, and returns the order code from its answer. The screens are
 * then opened with status or order_code extras and must show that order. In these tests, status 1
 * lists unpaid orders and status 2 lists orders waiting for delivery.
 */
package com.mx.talbetia.lord.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.MyOrderActivity;
import com.mx.talbetia.lord.ui.activity.MyOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends ShopTestSupport {
	/** Logs in and places an order of two g1 at the stand-in (pay type 1 cash on delivery, 2 online); gives its code. */
	private String placeOrder(String payType) {
		logIn();
		// Built by hand from the logged-in token in AppCache.userInfo, type GoodsDetails and two
		// g1.
		Map<?, ?> answer = server.dispatch("{\"request\":\"SUBMITORDER\",\"param\":{\"token\":\"" + AppCache.userInfo.get("token")
				+ "\",\"type\":\"GoodsDetails\",\"paytype\":\"" + payType + "\",\"goods\":[{\"gid\":\"g1\",\"count\":\"2\"}]}}");
		// The answer's result map carries the new order's code.
		return ((Map<?, ?>) answer.get("result")).get("order_code").toString();
	}

	/**
	 * A null key opens the screen without any extra, as the all-orders list in the cancel test
	 * does.
	 */
	private <T extends Activity> T open(Class<T> type, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		if (key != null) {
			intent.putExtra(key, value);
		}
		return open(type, intent);
	}

	private static View firstRow(Activity activity) {
		ListView list = (ListView) activity.findViewById(R.id.my_order_list);
		return row(list, 0);
	}

	@Test
	public void anOrderPlacedAtTheServerListsAndOpensWithItsSum() {
		String code = placeOrder("1");
		// Status 2 lists orders waiting for delivery, which is where a cash order lands.
		MyOrderActivity orders = open(MyOrderActivity.class, "status", "2");
		View row = firstRow(orders);
		assertEquals("Green Market", text(row, R.id.order_item_shop));
		assertEquals("Apple x2", text(row, R.id.order_item_goods));
		// Two g1 at 10.50 make 21.00; the listed sum of ¥31.00 has 10 on top.
		assertEquals("¥31.00", text(row, R.id.order_item_sum));
		assertEquals("Waiting for delivery", text(row, R.id.order_item_state));

		ListView list = (ListView) orders.findViewById(R.id.my_order_list);
		// Clicking the item at position 0 starts the detail screen with the order code as its
		// extra.
		list.performItemClick(row, 0, 0);
		Intent next = shadowOf(orders).getNextStartedActivity();
		assertEquals(code, next.getStringExtra("order_code"));
		// Built straight from the started intent, so the detail gets exactly the extras the list
		// sent.
		MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, next).setup().get();
		waitForLoads();
		assertEquals(code, text(detail.getWindow().getDecorView(), R.id.order_detail_code));
		// The goods amount of 21.0 and the total of 31.0 repeat the listed sum with one decimal.
		assertEquals("¥21.0", text(detail.getWindow().getDecorView(), R.id.order_detail_goods_amount));
		assertEquals("¥31.0", text(detail.getWindow().getDecorView(), R.id.order_detail_total));
		assertEquals("Cash on delivery", text(detail.getWindow().getDecorView(), R.id.order_detail_paytype));

		// A cash order is not unpaid, so the status 1 list is empty.
		MyOrderActivity unpaid = open(MyOrderActivity.class, "status", "1");
		assertEquals(View.VISIBLE, unpaid.findViewById(R.id.my_order_empty).getVisibility());
	}

	@Test
	public void anOrderTheServerDoesNotKnowOpensWithoutIt() {
		logIn();
		MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, "order_code", "none");
		// An order code the server does not know shows a ¥0 goods amount.
		assertEquals("¥0", text(detail, R.id.order_detail_goods_amount));
	}

	@Test
	public void cancellingChangesTheOrdersState() {
		String code = placeOrder("2");
		MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, "order_code", code);
		detail.findViewById(R.id.order_detail_cancel).performClick();
		// Cancelling asks for confirmation, and the positive button sends it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForLoads();
		assertEquals("Order cancelled", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		// Opened with no status extra, the list shows the cancelled order as its first row.
		assertEquals("Cancelled", text(firstRow(open(MyOrderActivity.class, null, null)), R.id.order_item_state));
	}

	@Test
	public void anUnpaidOnlineOrderTurnsToCashOnDelivery() {
		String code = placeOrder("2");
		MyOrderDetailActivity detail = open(MyOrderDetailActivity.class, "order_code", code);
		// Switching to radio button 1, cash on delivery, makes the submit view appear with its
		// label.
		detail.findViewById(R.id.order_detail_paytype_layout).performClick();
		detail.findViewById(R.id.radioGroupButton1).performClick();
		TextView submit = (TextView) detail.findViewById(R.id.order_detail_submit);
		assertEquals(View.VISIBLE, submit.getVisibility());
		assertEquals("Submit the order", submit.getText().toString());
		submit.performClick();
		waitForLoads();
		assertEquals("Order submitted", ShadowToast.getTextOfLatestToast());
		// After submitting, the order moves to the status 2 list.
		assertEquals("Waiting for delivery", text(firstRow(open(MyOrderActivity.class, "status", "2")), R.id.order_item_state));
	}

	@Test
	public void myCenterCountsTheOrdersByStateAndOpensThem() {
		placeOrder("2");
		placeOrder("2");
		HomeShopActivity home = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
		waitForLoads();
		home.findViewById(R.id.myCenter_title).performClick();
		waitForLoads();
		View page = home.getWindow().getDecorView();
		// Two unpaid online orders give a count of 2, while the state with no orders hides its
		// count.
		assertEquals("2", text(page, R.id.mycenter_state_nopay_num));
		assertEquals(View.GONE, page.findViewById(R.id.mycenter_state_nogoods_num).getVisibility());
		page.findViewById(R.id.mycenter_state_nopay).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
		// Tapping the unpaid count opens the order list with status 1.
		assertEquals("1", next.getStringExtra("status"));
		page.findViewById(R.id.mycenter_state_nogoods).performClick();
		// Tapping a state with no orders shows a toast instead.
		assertEquals("You have no orders in this state", ShadowToast.getTextOfLatestToast());
	}
}
