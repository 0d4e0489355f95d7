/*
 * Opens the web address passed as the "addressUrl" extra in a WebView inside the page, with
 * JavaScript on; the back button closes the page. A null or empty address leaves the view blank.
 */
package com.mx.talbetia.lord.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mx.store8611.R;

/**
 * 网页：在WebView中显示"addressUrl"的页面
 * */
public class HtmlActivity extends BaseActivity implements OnClickListener {

	WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_page);
		findViewById(R.id.back_btn).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.html_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this page rather than in another browser.
		webView.setWebViewClient(new WebViewClient());
		String addressUrl = getIntent().getStringExtra("addressUrl");
		if (addressUrl != null && addressUrl.length() != 0) {
			webView.loadUrl(addressUrl);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button is registered with this listener, so taps from any other view are
		// ignored.
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
