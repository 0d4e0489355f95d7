/*
 * Shows the user's orders, either all of them or only those with the intent's "status". Each
 * onResume clears the list and the empty notice, then sends a MYORDER request.
 * MyOrderLoadCallback, given this activity and the task, handles the reply. Row taps go to
 * OrderItemClickListener, set once in onCreate.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.task.OrderResponse;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的订单：全部，或 "status" 所给状态（1 待付款，2 待发货，3 待收货）的订单
 * */
public class MyOrderActivity extends BaseActivity {
	ArrayList<LinkedTreeMap<String, Object>> orderList;
	ListView orderListView;
	TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order);
		orderListView = (ListView) findViewById(R.id.my_order_list);
		emptyView = (TextView) findViewById(R.id.my_order_empty);
		orderListView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/** The orders are asked for on every return, so a changed order shows its new state. */
	@Override
	protected void onResume() {
		super.onResume();
		requestOrders();
	}

	void requestOrders() {
		emptyView.setVisibility(View.GONE);
		// The old adapter is dropped so the previous orders are not shown while the new request
		// runs.
		orderListView.setAdapter(null);
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		// The token is read without a check, so a logged-in user is required.
		param.put("token", AppCache.userInfo.get("token"));
		// A missing "status" extra is sent as "", the all-orders case.
		param.put("status", getIntent().getStringExtra("status") == null ? "" : getIntent().getStringExtra("status"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "MYORDER");
		service.put("param", param);
		OrderResponse task = new OrderResponse("", this, (ViewGroup) findViewById(R.id.my_order_layout), JsonUtil.toJson(service));
		task.execute(new MyOrderLoadCallback(this, task));
	}
}
