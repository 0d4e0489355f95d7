/*
 * Single-form screen: a tap sends the phone and password as a UREGISTER request and hands the
 * outcome to RegisterCallback. The callback also gets the phone and the password as typed.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PasswordEncryptor;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.RegisterTask;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 注册页面：手机号和密码注册，成功后立即登录
 * */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private EditText passwordEdit;
	private TextView registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		phoneEdit = (EditText) findViewById(R.id.register_phone);
		passwordEdit = (EditText) findViewById(R.id.register_password);
		registerButton = (TextView) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is trimmed but the password is taken as typed, so spaces in it count.
		String phone = phoneEdit.getText().toString().trim();
		String password = passwordEdit.getText().toString();
		HashMap<String, Object> param = new HashMap<>();
		param.put("phone", phone);
		// Only the encrypted password goes into the request; the plain one is kept for
		// RegisterCallback.
		param.put("pwd", PasswordEncryptor.encrypt(password));
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "UREGISTER");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		// No container view is given to the task, unlike the list screens.
		RegisterTask requestTask = new RegisterTask(getResources().getString(R.string.registering), this, null, jsonString);
		requestTask.execute(new RegisterCallback(this, requestTask, phone, password));
	}
}
