package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;

/**
 * The ad layer's link button: opens the ad's link in HtmlActivity.
 */
class AdLinkClickListener implements View.OnClickListener {
	final HomeShopActivity activity;
	private final String link;

	AdLinkClickListener(HomeShopActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("addressUrl", link);
		activity.startActivity(intent);
	}
}
