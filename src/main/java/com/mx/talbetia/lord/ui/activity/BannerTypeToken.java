/*
 * Gson type token for a HashMap of string keys to untyped values.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BannerTypeToken extends TypeToken<HashMap<String, Object>> {
	final HomeShopActivity activity;

	BannerTypeToken(HomeShopActivity activity) {
		this.activity = activity;
	}
}
