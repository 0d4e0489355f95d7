package com.mx.talbetia.lord.ui.activity;

import java.util.HashMap;

class BrandRecommendTypeReference extends com.google.gson.reflect.TypeToken<HashMap<String, Object>> {
	final HomeShopActivity activity;

	BrandRecommendTypeReference(HomeShopActivity activity) {
		this.activity = activity;
	}
}
