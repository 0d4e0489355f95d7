/*
 * Gson type token for a HashMap of string keys to lists of LinkedTreeMap rows, keeping those
 * generic types when parsing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

class AdListTypeToken extends TypeToken<HashMap<String, ArrayList<LinkedTreeMap<String, Object>>>> {
	final HomeShopActivity activity;

	AdListTypeToken(HomeShopActivity activity) {
		this.activity = activity;
	}
}
