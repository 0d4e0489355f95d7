/*
 * Builds the checkout for either the cart's checked goods or a single product, then fetches the
 * delivery address, sends the order and follows its payment. onCreate fills goodsList and the
 * matching gid/count lines in orderGoods, then starts the ORDERADDRESS request.
 * OrderAddressCallback and the listeners and handlers that are given this activity work on its
 * package-visible fields. pickAddress opens AddressActivity and onResume reads the choice back.
 * submitOrder sends SUBMITORDER, and reportPayment sends PAYRESULT after a payment.
 * getValueBetween is also used by MyOrderDetailActivity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.talbetia.lord.net.task.shop.OrderAddressTask;
import com.mx.talbetia.lord.net.task.shop.OrderSubmitTask;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 确认订单：购物车（"from" "shoppingcar"）或单件商品（"GoodsDetails"、"StartSnapUp"，"id"）的结算与支付
 * */
public class MyCheckOrderActivity extends BaseActivity {
	LinkedTreeMap<String, Object> address;
	TextView receiverText, phoneText, addressText;
	String addressId = "";
	float freight;
	TextView freightText;
	float goodsPrice;
	TextView goodsPriceText, totalPriceText;
	/** The goods to buy: gid, name, price, dprice, description and count. */
	ArrayList<HashMap<String, Object>> goodsList = new ArrayList<>();
	/** The lines sent with the order: gid and count. */
	ArrayList<HashMap<String, Object>> orderGoods = new ArrayList<>();
	String orderType;
	String payType = "";
	TextView payTypeText;
	RadioGroup payTypeGroup;
	RadioButton onlinePayButton, cashPayButton;
	boolean payTypeSelected = false;
	CheckOrderGoodsAdapter goodsAdapter;
	OrderSubmitTask orderTask;
	String orderId;
	final Handler priceHandler = new OrderPriceHandler(this);
	final Handler payHandler = new PaymentResultHandler(this);
	/**
	 * These fields hold parts of a payment answer. reportPayment sends payResult together with
	 * orderId, so both must be set before it runs.
	 */
	String rawPayResult, payStatus, payMessage, payResult, paySuccess;
	private ProgressDialog progressDialog;
	/** Whether the address picker is open; its choice is read back on return. */
	boolean pickingAddress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_check_order);
		receiverText = (TextView) findViewById(R.id.check_order_receiver);
		phoneText = (TextView) findViewById(R.id.check_order_phone);
		addressText = (TextView) findViewById(R.id.check_order_address);
		freightText = (TextView) findViewById(R.id.check_order_freight);
		goodsPriceText = (TextView) findViewById(R.id.check_order_goods_price);
		totalPriceText = (TextView) findViewById(R.id.check_order_total);
		payTypeText = (TextView) findViewById(R.id.check_order_paytype);
		payTypeGroup = (RadioGroup) findViewById(R.id.check_order_paytype_group);
		onlinePayButton = (RadioButton) findViewById(R.id.radioGroupButton0);
		cashPayButton = (RadioButton) findViewById(R.id.radioGroupButton1);
		payTypeGroup.setOnCheckedChangeListener(new PayTypeCheckedListener(this));
		findViewById(R.id.check_order_address_layout).setOnClickListener(new CheckOrderClickListener(this, 0));
		findViewById(R.id.check_order_paytype_layout).setOnClickListener(new CheckOrderClickListener(this, 1));
		findViewById(R.id.check_order_submit).setOnClickListener(new CheckOrderClickListener(this, 2));

		orderType = getIntent().getStringExtra("from");
		if ("shoppingcar".equals(orderType)) {
			// The cart's checked goods at the cart's sum.
			goodsPrice = getIntent().getFloatExtra("sum", 0);
			for (LinkedTreeMap<String, String> goods : AppCache.cartGoods) {
				// Only goods whose id maps to Boolean.TRUE in cartCheckedMap are bought; a missing
				// entry counts as unchecked.
				if (Boolean.TRUE.equals(AppCache.cartCheckedMap.get(goods.get("id")))) {
					// The line's gid falls back to the cart entry's id when the entry has no gid
					// field.
					goodsList.add(line(goods.get("gid") != null ? goods.get("gid") : goods.get("id"), goods.get("name"),
							goods.get("price"), goods.get("dprice"), goods.get("des"), goods.get("count")));
				}
			}
		} else if (AppCache.selectedGoods != null) {
			// One goods, the one handed over in AppCache.selectedGoods, bought once.
			LinkedTreeMap<String, Object> goods = AppCache.selectedGoods;
			// The gid comes from the intent's "id" extra, not from the goods map; missing map
			// values become empty strings.
			HashMap<String, Object> line = line(getIntent().getStringExtra("id"), text(goods.get("name")),
					text(goods.get("price")), text(goods.get("dprice")), text(goods.get("des")), "1");
			// With a single item bought once, goodsPrice is just the unit price of this one line.
			goodsPrice = Float.parseFloat(unitPrice(line));
			goodsList.add(line);
		}
		// orderGoods keeps only the gid and count of each line, in the same order as goodsList,
		// for the SUBMITORDER request.
		for (HashMap<String, Object> goods : goodsList) {
			HashMap<String, Object> orderLine = new HashMap<>();
			orderLine.put("gid", goods.get("gid"));
			orderLine.put("count", goods.get("count"));
			orderGoods.add(orderLine);
		}
		goodsAdapter = new CheckOrderGoodsAdapter(this);
		((ListView) findViewById(R.id.check_order_goods_list)).setAdapter(goodsAdapter);
		// Checkout needs a logged-in user: requestAddress, submitOrder and reportPayment all read
		// the token from AppCache.userInfo.
		requestAddress();
	}

	private static HashMap<String, Object> line(String gid, String name, String price, String dprice, String description, String count) {
		HashMap<String, Object> line = new HashMap<>();
		line.put("gid", gid);
		line.put("name", name);
		line.put("price", price);
		line.put("dprice", dprice);
		line.put("description", description);
		line.put("count", count);
		return line;
	}

	private static String text(Object value) {
		return value == null ? "" : value.toString();
	}

	/** The line's price of one: dprice when it is non-zero, else price. */
	static String unitPrice(HashMap<String, Object> line) {
		String dprice = text(line.get("dprice"));
		// Example: a dprice of "" or "0" falls back to price, so dprice "0" with price "12.5"
		// gives "12.5"; dprice "8" gives "8". A non-empty dprice that is not a number makes
		// parseFloat throw NumberFormatException.
		return dprice.length() != 0 && Float.parseFloat(dprice) != 0 ? dprice : text(line.get("price"));
	}

	/** The delivery address and freight for the order. */
	void requestAddress() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "ORDERADDRESS");
		service.put("param", param);
		OrderAddressTask task = new OrderAddressTask("", this, null, JsonUtil.toJson(service));
		task.execute(new OrderAddressCallback(this, task));
	}

	/** Opens the address list as a picker; the chosen address comes back in AppCache.selectedAddress. */
	void pickAddress() {
		// Clearing the selection first means a stale address from an earlier pick is not taken if
		// the picker returns without a choice.
		AppCache.selectedAddress = null;
		pickingAddress = true;
		Intent intent = new Intent(this, AddressActivity.class);
		// The current addressId is passed as "aid"; it is empty while none has been set.
		intent.putExtra("aid", addressId);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both checks are needed because onResume also runs at first start and after other
		// screens. pickingAddress stays true until an address has actually been chosen.
		if (pickingAddress && AppCache.selectedAddress != null) {
			pickingAddress = false;
			address = new LinkedTreeMap<>();
			// The picked address is copied into a new map, so a later replacement of
			// AppCache.selectedAddress does not change it.
			address.putAll(AppCache.selectedAddress);
			receiverText.setText("\t" + address.get("receiver"));
			phoneText.setText("\t" + address.get("phone"));
			addressText.setText((CharSequence) address.get("address"));
			addressId = (String) address.get("aid");
		}
	}

	/** Sends the order: its type (where it comes from), goods lines, address and pay type (1 cash on delivery, 2 online). */
	void submitOrder(String orderType, ArrayList<HashMap<String, Object>> orderGoods, String addressId, String payType) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		param.put("type", orderType);
		param.put("goods", orderGoods);
		param.put("aid", addressId);
		// Any pay type text other than the cash-on-delivery string is sent as "2", online.
		param.put("paytype", payType.equals(getResources().getString(R.string.cash_on_delivery)) ? "1" : "2");
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "SUBMITORDER");
		service.put("param", param);
		orderTask = new OrderSubmitTask(getResources().getString(R.string.submitting_order), this, null, JsonUtil.toJson(service));
		orderTask.execute(new OrderSubmitResultCallback(this, payType));
	}

	/** Tells the server the answer of a finished payment of the order; nothing waits for its reply. */
	void reportPayment() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		param.put("order_code", orderId);
		param.put("result", payResult);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "PAYRESULT");
		service.put("param", param);
		new RequestTask("", this, null, JsonUtil.toJson(service)).execute(new EmptyOrderCallback(this));
	}

	/** The text of text after from, up to to (or the end when to is null or missing); "" when from is missing. */
	static String getValueBetween(String text, String from, String to) {
		// Example: for text "a={9};b={x}" with from "a={" and to "}", the result is "9". With to
		// null it is "9};b={x}", and with from "z" it is "". The search for to starts after from.
		int start = text.indexOf(from);
		if (start < 0) {
			return "";
		}
		start += from.length();
		int end = to == null ? -1 : text.indexOf(to, start);
		return end < 0 ? text.substring(start) : text.substring(start, end);
	}

	void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.paying), true, false);
	}

	void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
