/*
 * Creates or edits a delivery address. With a non-empty "id" extra, onCreate first sends
 * ADDRESSDETAIL for that address and hands the answer to AddressEditCallback; without it the form
 * starts empty. Saving builds one request from the three fields and isDefault. It is named
 * ADDRESSEDIT and carries the aid when editing, or ADDRESSADD otherwise, and AddressSaveCallback
 * closes the screen on status 1000.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.talbetia.lord.net.task.address.AddressDetailTask;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 新增或编辑收货地址（带地址id "id" 时编辑）
 * */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener {
	EditText receiverEdit;
	EditText phoneEdit;
	EditText addressEdit;
	CheckBox defaultCheck;
	/**
	 * The save request reads this flag, not the checkbox, and it starts false, so unless something
	 * changes it the request sends "0".
	 */
	boolean isDefault = false;
	private TextView saveButton;
	private String addressId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_edit);
		receiverEdit = (EditText) findViewById(R.id.address_edit_receiver);
		phoneEdit = (EditText) findViewById(R.id.address_edit_phone);
		addressEdit = (EditText) findViewById(R.id.address_edit_address);
		defaultCheck = (CheckBox) findViewById(R.id.address_edit_default);
		saveButton = (TextView) findViewById(R.id.address_edit_save);
		defaultCheck.setOnCheckedChangeListener(new DefaultAddressCheckListener(this));
		saveButton.setOnClickListener(this);
		// getStringExtra gives null without the extra, and both null and "" mean a new address.
		addressId = getIntent().getStringExtra("id");
		if (addressId != null && addressId.length() != 0) {//编辑已有地址
			HashMap<String, Object> param = new HashMap<>();
			param.put("mid", AppConfig.mid);
			param.put("token", AppCache.userInfo.get("token"));
			param.put("aid", addressId);
			HashMap<String, Object> service = new HashMap<>();
			service.put("request", "ADDRESSDETAIL");
			service.put("param", param);
			String jsonString = JsonUtil.toJson(service);
			AddressDetailTask requestTask = new AddressDetailTask("", this, null, jsonString);
			requestTask.execute(new AddressEditCallback(this, requestTask));
		}
	}

	//保存地址
	@Override
	public void onClick(View v) {
		// The view is not checked because only the save button is registered with this listener.
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("token", AppCache.userInfo.get("token"));
		param.put("receiver", receiverEdit.getText().toString());
		param.put("phone", phoneEdit.getText().toString());
		param.put("address", addressEdit.getText().toString());
		param.put("isdefault", isDefault ? "1" : "0");
		// This is the same test as in onCreate, so a screen opened for an existing address always
		// saves as an edit with its aid.
		boolean editing = addressId != null && addressId.length() != 0;
		if (editing) {
			param.put("aid", addressId);
		}
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", editing ? "ADDRESSEDIT" : "ADDRESSADD");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		RequestTask requestTask = new RequestTask(getResources().getString(R.string.saving_address), this, null, jsonString);
		requestTask.execute(new AddressSaveCallback(this, requestTask));
	}
}
