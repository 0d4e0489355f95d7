/*
 * Lazily creates one shared helper that hands out the app's private "store8611" preferences and
 * their editors, taken from the running application.
 */
package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.talbetia.lord.common.exception.MyApplication;

/**
 * 本地配置存储
 * */
public class PreferenceHelper {
	private static PreferenceHelper instance;

	public static synchronized PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper();
		}
		return instance;
	}

	/** The app's preferences, from the running application. */
	public SharedPreferences getPreferences() {
		// MyApplication.onCreate must have run first, because this reads the application instance
		// on every call.
		return MyApplication.getInstance().getSharedPreferences("store8611", Context.MODE_PRIVATE);
	}

	public SharedPreferences.Editor getEditor() {
		return getPreferences().edit();
	}
}
