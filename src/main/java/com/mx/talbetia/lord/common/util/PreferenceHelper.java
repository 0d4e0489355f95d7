package com.mx.talbetia.lord.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mx.talbetia.lord.common.exception.MyApplication;

/**
 * 本地配置存储
 * */
public class PreferenceHelper {
	private static PreferenceHelper instance;
	private final SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences("store8611", Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper(MyApplication.getInstance());
		}
		return instance;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public SharedPreferences.Editor getEditor() {
		return preferences.edit();
	}
}
