/*
 * Logs the user in with a phone number and password, or sends them to registration. A login tap
 * reads both fields and runs a LoginTask built from LoginTask.request, with a progress text and a
 * LoginCallback that gets the activity and the task. onRestart closes the page once
 * AppCache.userInfo holds a non-empty token.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.LoginTask;
import com.mx.store8611.R;

/**
 * 登录页面：手机号和密码登录，可转入注册
 * */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	EditText phoneEdit;
	EditText passwordEdit;
	private TextView loginButton;
	private TextView registerText;
	/**
	 * The last values read for a login, kept on the activity while the task runs.
	 */
	String phone;
	String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		loginButton = (TextView) findViewById(R.id.login_btn);
		registerText = (TextView) findViewById(R.id.login_register);
		loginButton.setOnClickListener(this);
		registerText.setOnClickListener(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Back from a registration that logged in at once: the login is done.
		if (AppCache.userInfo != null && AppCache.userInfo.get("token") != null && AppCache.userInfo.get("token").length() != 0) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
			// Only the phone is trimmed; the password is sent exactly as typed, spaces included.
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString();
			LoginTask requestTask = new LoginTask(getResources().getString(R.string.logging_in), this, null, LoginTask.request(phone, password));
			requestTask.execute(new LoginCallback(this, requestTask));
			break;
		case R.id.login_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		default:
			break;
		}
	}
}
