/*
 * Shows the after-sales screen with its title and a back button that closes it. It then fills the
 * service phone and address lines through AboutOurActivity.showMallService, so both screens show
 * the same mall service info.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mx.store8611.R;

/**
 * 售后服务：售后说明和商城服务信息（电话、地址）
 * */
public class AfterServiceActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.after_service);
		((TextView) findViewById(R.id.title_name)).setText(getResources().getString(R.string.after_sales_service));
		findViewById(R.id.back_btn).setOnClickListener(this);
		AboutOurActivity.showMallService(this, (TextView) findViewById(R.id.service_phone),
				(TextView) findViewById(R.id.service_address));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
