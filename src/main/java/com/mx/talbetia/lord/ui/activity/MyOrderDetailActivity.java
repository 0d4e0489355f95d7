/*
 * Shows one order's details and lets the user cancel or pay it. onCreate binds the views and wires
 * the cancel and submit buttons to OrderDetailClickListener with codes 0 and 1. It then sends an
 * ORDERDETAIL request whose reply OrderDetailCallback handles. payOnline hands the order to
 * AlipayOrder with payHandler for the answer, payOnDelivery sends CHANGEPAYTYPE, and reportPayment
 * sends PAYRESULT with the field result. The callbacks and handlers read and write the order state
 * through the package-visible fields.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.OrderDetailAdapter;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.task.OrderDetailResponse;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.talbetia.sdk.alipay.AlipayOrder;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情："order_code" 所给订单；未完成的可取消，未付款的可改付款方式并支付
 * */
public class MyOrderDetailActivity extends BaseActivity {
	String orderCode;
	LinkedTreeMap<String, Object> orderInfo;
	ArrayList<LinkedTreeMap<String, Object>> goodsList;
	OrderDetailAdapter goodsAdapter;
	ListView goodsListView;
	TextView receiverText, phoneText, addressText, appNameText, orderCodeText, payTypeText, statusText;
	TextView freightText, goodsAmountText, totalAmountText, addTimeText, descriptionText, noDescriptionText;
	ImageView appIconView, payStatusView, payTypeArrow;
	String payType = "";
	boolean payTypeCollapsed = true;
	View payTypeLayout, operationLayout;
	RadioGroup payTypeGroup;
	RadioButton onlinePayButton, cashPayButton;
	Button submitButton;
	final Handler payHandler = new OrderDetailPaymentResultHandler(this);
	/**
	 * These fields hold parts of a payment answer; result must be set before reportPayment, which
	 * sends it.
	 */
	String rawPayResult, resultStatus, resultMemo, result, successFlag;
	private ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_detail);
		receiverText = (TextView) findViewById(R.id.order_detail_receiver);
		phoneText = (TextView) findViewById(R.id.order_detail_phone);
		addressText = (TextView) findViewById(R.id.order_detail_address);
		appIconView = (ImageView) findViewById(R.id.order_detail_shop_pic);
		appNameText = (TextView) findViewById(R.id.order_detail_shop_name);
		orderCodeText = (TextView) findViewById(R.id.order_detail_code);
		payStatusView = (ImageView) findViewById(R.id.order_detail_pay_state);
		statusText = (TextView) findViewById(R.id.order_detail_status);
		goodsListView = (ListView) findViewById(R.id.order_detail_goods_list);
		payTypeLayout = findViewById(R.id.order_detail_paytype_layout);
		payTypeText = (TextView) findViewById(R.id.order_detail_paytype);
		payTypeArrow = (ImageView) findViewById(R.id.order_detail_paytype_arrow);
		payTypeGroup = (RadioGroup) findViewById(R.id.order_detail_paytype_group);
		onlinePayButton = (RadioButton) findViewById(R.id.radioGroupButton0);
		cashPayButton = (RadioButton) findViewById(R.id.radioGroupButton1);
		goodsAmountText = (TextView) findViewById(R.id.order_detail_goods_amount);
		freightText = (TextView) findViewById(R.id.order_detail_freight);
		totalAmountText = (TextView) findViewById(R.id.order_detail_total);
		addTimeText = (TextView) findViewById(R.id.order_detail_time);
		descriptionText = (TextView) findViewById(R.id.order_detail_description);
		noDescriptionText = (TextView) findViewById(R.id.order_detail_no_description);
		operationLayout = findViewById(R.id.order_detail_operation);
		submitButton = (Button) findViewById(R.id.order_detail_submit);
		findViewById(R.id.order_detail_cancel).setOnClickListener(new OrderDetailClickListener(this, 0));
		submitButton.setOnClickListener(new OrderDetailClickListener(this, 1));
		// A missing "order_code" extra leaves orderCode null, and the request is still sent.
		orderCode = getIntent().getStringExtra("order_code");
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("order_code", orderCode);
		// The token is read without a check, so this screen needs a logged-in user.
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "ORDERDETAIL");
		service.put("param", param);
		OrderDetailResponse task = new OrderDetailResponse("", this, null, JsonUtil.toJson(service));
		task.execute(new OrderDetailCallback(this, task));
	}

	void loadImage(String url, ImageView view) {
		// EmptyImageLoadingListener is given this activity; unlike MallEventActivity, no scale
		// type is chosen.
		MyApplication.getInstance().imageLoader.displayImage(url, view, MyApplication.getInstance().imageOptions,
				new EmptyImageLoadingListener(this));
	}

	/** Pays the order online: its code, first goods and sum go to Alipay; OrderDetailPaymentResultHandler takes the answer. */
	void payOnline() {
		// Example: with goods "Tea" first in the list, subject is "Tea"; with goodsList null or
		// empty, it falls back to the order code. The same text is passed in two places, and the
		// amount is the order's "sum" as a string.
		String subject = goodsList != null && goodsList.size() != 0 ? goodsList.get(0).get("name").toString() : orderCode;
		AlipayOrder alipay = new AlipayOrder(this, payHandler, orderCode, subject, subject, orderInfo.get("sum").toString());
		// The progress dialog cannot be cancelled by the user; dismissLoading is what closes it.
		loading = ProgressDialog.show(this, null, getResources().getString(R.string.paying), true, false);
		alipay.pay();
	}

	/** Turns the unpaid order to cash on delivery; CashOnDeliveryCallback takes the answer. */
	void payOnDelivery() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("order_code", orderCode);
		// Paytype "1" is cash on delivery, the same code submitOrder uses at checkout.
		param.put("paytype", "1");
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "CHANGEPAYTYPE");
		service.put("param", param);
		new RequestTask(getResources().getString(R.string.submitting_order), this, null, JsonUtil.toJson(service))
				.execute(new CashOnDeliveryCallback(this));
	}

	/** Tells the server the answer of the order's finished payment; nothing waits for its reply. */
	void reportPayment() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		param.put("order_code", orderCode);
		param.put("result", result);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "PAYRESULT");
		service.put("param", param);
		// execute gets no callback here, unlike in the checkout's reportPayment.
		new RequestTask("", this, null, JsonUtil.toJson(service)).execute();
	}

	/** The text of text after from, up to to, as the checkout reads the payment's answer. */
	String extractValue(String text, String from, String to) {
		// Example: text "k={v}" with from "k={" and to "}" gives "v"; a from that is not found
		// gives "".
		return MyCheckOrderActivity.getValueBetween(text, from, to);
	}

	void dismissLoading() {
		// Does nothing when payOnline has not run or the dialog is already closed.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
	}
}
