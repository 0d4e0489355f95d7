/*
 * Drives checkout from the cart and from goods details through to the order stored in the server's
 * data. openFromCart seeds the shared AppCache cart and checked map before opening the screen.
 * submit walks the pay type picker, the submit button and the confirm dialog. awaitPayment idles
 * the main looper until an online payment's answer finishes the activity, and lastOrder then reads
 * the last order of the user with phone 13800000001. PayTask.answerPaidOnce turns the next payment
 * answer to paid; without it, online payment ends in the failure toast.
 */
package com.mx.talbetia.lord.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.activity.MyCheckOrderActivity;
import com.mx.talbetia.sdk.alipay.OrderResultParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends ShopTestSupport {
	/**
	 * Builds a cart row as a string map in which id and gid carry the same value. g1 is given an
	 * empty dprice, and its 10.50 price is what the totals use.
	 */
	private LinkedTreeMap<String, String> goods(String id, String price, String dprice, String count) {
		LinkedTreeMap<String, String> row = new LinkedTreeMap<>();
		row.put("id", id);
		row.put("gid", id);
		row.put("name", "Goods " + id);
		row.put("price", price);
		row.put("dprice", dprice);
		row.put("count", count);
		return row;
	}

	/** Logged in, the cart holds g1 x2 (checked) and g3 x1 (not checked); checkout opens from the cart. */
	private MyCheckOrderActivity openFromCart() {
		logIn();
		AppCache.cartGoods = new ArrayList<>();
		AppCache.cartGoods.add(goods("g1", "10.50", "", "2"));
		AppCache.cartGoods.add(goods("g3", "30.50", "24.40", "1"));
		// Clearing first drops checked flags left in the static map, so only g1 is checked.
		AppCache.cartCheckedMap.clear();
		AppCache.cartCheckedMap.put("g1", true);
		AppCache.cartCheckedMap.put("g3", false);
		// The sum extra of 21 is g1's 10.50 times 2; g3 is unchecked and left out.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCheckOrderActivity.class)
				.putExtra("from", "shoppingcar").putExtra("sum", 21f);
		return open(MyCheckOrderActivity.class, intent);
	}

	/** Picks the pay type, submits and confirms, then waits for the order's answer. */
	private void submit(MyCheckOrderActivity activity, int payButton) {
		activity.findViewById(R.id.check_order_paytype_layout).performClick();
		activity.findViewById(payButton).performClick();
		activity.findViewById(R.id.check_order_submit).performClick();
		// Confirms the dialog that the submit button raises; waitForLoads then lets the order
		// request answer.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForLoads();
	}

	/** Waits for the payment's answer, which closes the checkout. */
	private void awaitPayment(MyCheckOrderActivity activity) throws InterruptedException {
		// Polls at most 500 times, about five seconds, draining the main looper each round so that
		// the payment answer posted to it can finish the activity.
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		waitForLoads();
	}

	private JsonObject lastOrder() {
		// Reads the orders of the user with phone 13800000001; the last entry is the order just
		// submitted.
		com.google.gson.JsonArray orders = server.find("users", "phone", "13800000001").getAsJsonArray("orders");
		return orders.get(orders.size() - 1).getAsJsonObject();
	}

	@Test
	public void cashOnDeliveryOrderFromTheCartReachesTheServerWithTheCheckedGoods() throws Exception {
		MyCheckOrderActivity activity = openFromCart();
		assertEquals("\tLi Lei", text(activity, R.id.check_order_receiver));
		// ¥31.0 is the checked goods' 21.0 plus 10; the same 10 on top shows in the other totals
		// here.
		assertEquals("¥31.0", text(activity, R.id.check_order_total));
		activity.findViewById(R.id.check_order_address_layout).performClick();
		assertEquals("a1", shadowOf(activity).getNextStartedActivity().getStringExtra("aid"));
		ListView list = (ListView) activity.findViewById(R.id.check_order_goods_list);
		// The plus on row 0 raises g1 to 3: 3 × 10.50 = 31.5, and adding 10 gives ¥41.5.
		row(list, 0).findViewById(R.id.check_order_line_plus).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("¥41.5", text(activity, R.id.check_order_total));

		submit(activity, R.id.radioGroupButton1);
		assertEquals("Cash on delivery", text(activity, R.id.check_order_paytype));
		assertEquals("Order submitted", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		JsonObject order = lastOrder();
		// Only the checked g1 is sent, at count 3, and the sum is written with two decimals.
		assertEquals(1, order.getAsJsonArray("goods").size());
		assertEquals("g1", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("gid").getAsString());
		assertEquals("3", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("count").getAsString());
		assertEquals("41.50", order.get("sum").getAsString());
		// Radio button 1 is cash on delivery and is sent as paytype 1.
		assertEquals("1", order.get("paytype").getAsString());
	}

	@Test
	public void onlinePaymentEndsUnpaidWithTheFailureToast() throws Exception {
		MyCheckOrderActivity activity = openFromCart();
		submit(activity, R.id.radioGroupButton0);
		awaitPayment(activity);
		assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
		// Order type stays 0 when the payment fails, and becomes 1 after a paid answer in the next
		// test.
		assertEquals("0", lastOrder().get("type").getAsString());
	}

	@Test
	public void aPaidAnswerIsReadAsPaid() throws Exception {
		// The braces around each field are stripped. The status reads 9000, the empty memo reads
		// as an empty string, and the result keeps its quoted pairs.
		OrderResultParser parser = new OrderResultParser(
				"resultStatus={9000};memo={};result={out_trade_no=\"T1\"&total_fee=\"31.00\"&success=\"true\"&sign_type=\"RSA\"&sign=\"x\"}");
		assertEquals("9000", parser.getStatus());
		assertEquals("", parser.getMemo());
		assertTrue(parser.getResult().startsWith("out_trade_no=\"T1\"") && parser.getResult().endsWith("sign=\"x\""));

		MyCheckOrderActivity activity = openFromCart();
		// Only the next payment is answered as paid.
		PayTask.answerPaidOnce();
		submit(activity, R.id.radioGroupButton0);
		awaitPayment(activity);
		assertEquals("Order submitted", ShadowToast.getTextOfLatestToast());
		assertEquals("1", lastOrder().get("type").getAsString());
	}

	@Test
	public void submittingIsRefusedWithoutPayTypeAndBeyondTheStock() throws Exception {
		MyCheckOrderActivity activity = openFromCart();
		// Submitting before any pay type is chosen is refused with a toast.
		activity.findViewById(R.id.check_order_submit).performClick();
		assertEquals("Please choose a pay type", ShadowToast.getTextOfLatestToast());

		LinkedTreeMap<String, Object> soldOut = new LinkedTreeMap<>();
		soldOut.put("gid", "g25");
		soldOut.put("name", "Goods g25");
		soldOut.put("price", "250.50");
		soldOut.put("dprice", "");
		// Checkout from goods details reads the goods from AppCache.selectedGoods, which here is
		// g25 with no count.
		AppCache.selectedGoods = soldOut;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCheckOrderActivity.class)
				.putExtra("from", "GoodsDetails").putExtra("id", "g25");
		activity = Robolectric.buildActivity(MyCheckOrderActivity.class, intent).setup().get();
		waitForLoads();
		// 250.50 plus 10 gives ¥260.5.
		assertEquals("¥260.5", text(activity, R.id.check_order_total));
		submit(activity, R.id.radioGroupButton1);
		assertEquals("Not enough stock", ShadowToast.getTextOfLatestToast());
		// The stock refusal leaves the user with no order.
		assertEquals(0, server.find("users", "phone", "13800000001").getAsJsonArray("orders").size());
	}
}
