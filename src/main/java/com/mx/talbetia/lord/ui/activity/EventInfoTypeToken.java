package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/** The type of the store event's answer: code and result. */
class EventInfoTypeToken extends TypeToken<HashMap<String, Object>> {
	final HomeStoreActivity activity;

	EventInfoTypeToken(HomeStoreActivity activity) {
		this.activity = activity;
	}
}
