package com.mx.talbetia.lord.ui.activity;

import java.util.HashMap;

class BannerTypeReference extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
	final HomeShopActivity activity;

	BannerTypeReference(HomeShopActivity activity) {
		this.activity = activity;
	}
}
