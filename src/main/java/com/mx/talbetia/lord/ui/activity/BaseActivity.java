/*
 * Keeps AppCache.currentActivity pointing at the screen most recently created or resumed.
 */
package com.mx.talbetia.lord.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mx.talbetia.lord.data.AppCache;

/**
 * 所有页面的基类：记录当前页面
 * */
public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppCache.currentActivity = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on resume, so a screen becomes current again when the user returns to it.
		AppCache.currentActivity = this;
	}
}
