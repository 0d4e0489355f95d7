package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.content.Intent;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;

import java.util.List;

/**
 * 打开列表中某个条目对应的店铺或商品列表
 * */
public class IntentLauncher {
	public static void launch(int index, Context context, Class<?> target, String tag,
			List<LinkedTreeMap<String, Object>> list) {
		launch(index, context, target, tag, list, null);
	}

	/**
	 * Opens the target for the entry at index of the list, or for the map when one is given.
	 * A store gets its uid (kept in AppConfig.uid, which the store page reads) and its name; a
	 * list gets the tag as "FROM_LAY" and the entry's id and name. Missing entries open nothing.
	 */
	public static void launch(int index, Context context, Class<?> target, String tag,
			List<LinkedTreeMap<String, Object>> list, LinkedTreeMap<String, Object> map) {
		LinkedTreeMap<String, Object> entry = map;
		if (entry == null && list != null && index >= 0 && index < list.size()) {
			entry = list.get(index);
		}
		if (entry == null) {
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("FROM_LAY", tag);
		if (target == HomeStoreActivity.class) {
			if (entry.get("uid") == null) {
				return;
			}
			AppConfig.uid = entry.get("uid").toString();
			intent.putExtra("store_name", entry.get("name") == null ? "" : entry.get("name").toString());
		} else {
			intent.putExtra("id", entry.get("id") == null ? "" : entry.get("id").toString());
			intent.putExtra("name", entry.get("name") == null ? "" : entry.get("name").toString());
		}
		context.startActivity(intent);
	}
}
