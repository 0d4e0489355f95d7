/*
 * Lists the user's delivery addresses. Each onStart sends an ADDRESSLIST request with the member
 * id and login token, and AddressListCallback then builds the adapter from the answer. When the
 * screen is started with an "aid" extra, selectedId passes that id into the adapter for selection.
 * The add button opens AddressEditActivity, and returning here reloads the list.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.adapter.AddressListAdapter;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 收货地址列表；从确认订单进入时（带已选地址id "aid"）勾选一条即选中并返回
 * */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
	ListView addressList;
	private TextView addText;
	/**
	 * Stays null when the intent has no "aid" extra, which is how the callback chooses the plain
	 * adapter.
	 */
	String selectedId = null;//选择模式下已选的地址id
	AddressListAdapter addressAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_list);
		addressList = (ListView) findViewById(R.id.address_listview);
		addText = (TextView) findViewById(R.id.address_add);
		addText.setOnClickListener(this);
		if (getIntent().hasExtra("aid")) {
			selectedId = TextUtil.format(getIntent().getStringExtra("aid"));
		}
	}

	@Override
	protected void onStart() {
		// Reloaded on every start, so an address added or edited shows on return.
		super.onStart();
		requestAddressList();
	}

	//请求地址列表
	public void requestAddressList() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		// AppCache.userInfo is dereferenced without a check, so it must be set before this screen
		// starts.
		param.put("token", AppCache.userInfo.get("token"));
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "ADDRESSLIST");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		RequestTask requestTask = new RequestTask("", this, (ViewGroup) findViewById(R.id.address_layout), jsonString);
		// The callback gets the task itself so it can read status and result once the answer
		// arrives.
		requestTask.execute(new AddressListCallback(this, requestTask));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.address_add) {
			startActivity(new Intent(this, AddressEditActivity.class));
		}
	}
}
