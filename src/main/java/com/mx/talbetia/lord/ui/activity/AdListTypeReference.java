package com.mx.talbetia.lord.ui.activity;

import java.util.ArrayList;
import java.util.HashMap;

class AdListTypeReference extends com.google.gson.reflect.TypeToken<HashMap<String, ArrayList<com.google.gson.internal.LinkedTreeMap<String, Object>>>> {
	final HomeShopActivity activity;

	AdListTypeReference(HomeShopActivity activity) {
		this.activity = activity;
	}
}
