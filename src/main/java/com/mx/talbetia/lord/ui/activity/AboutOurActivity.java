/*
 * Shows the about-us screen. It sets the title, makes the back button close the screen, and fills
 * the service phone and address lines from AppCache.mallService. showMallService is
 * package-visible so AfterServiceActivity can fill the same two lines the same way.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

/**
 * 关于我们：商城介绍和商城服务信息（电话、地址）
 * */
public class AboutOurActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_our);
		((TextView) findViewById(R.id.title_name)).setText(getResources().getString(R.string.about_us));
		findViewById(R.id.back_btn).setOnClickListener(this);
		showMallService(this, (TextView) findViewById(R.id.service_phone), (TextView) findViewById(R.id.service_address));
	}

	/** Shows the mall service info HomeShopActivity loaded; a line without its value stays hidden. */
	static void showMallService(BaseActivity activity, TextView phoneText, TextView addressText) {
		// A null mallService gives null here, and the checks below treat that like an empty value.
		String phone = AppCache.mallService == null ? null : AppCache.mallService.get("phone");
		String address = AppCache.mallService == null ? null : AppCache.mallService.get("address");
		// An empty or absent value leaves the line exactly as the layout defined it, since
		// visibility is set only in these branches.
		if (phone != null && phone.length() != 0) {
			phoneText.setText(activity.getResources().getString(R.string.info_service_phone, phone));
			phoneText.setVisibility(View.VISIBLE);
		}
		if (address != null && address.length() != 0) {
			addressText.setText(activity.getResources().getString(R.string.info_service_address, address));
			addressText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so any other id does nothing.
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
