/*
 * Gson type token for a HashMap from string keys to values of any type, used when parsing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class BrandRecommendTypeToken extends TypeToken<HashMap<String, Object>> {
	final HomeShopActivity activity;

	BrandRecommendTypeToken(HomeShopActivity activity) {
		this.activity = activity;
	}
}
