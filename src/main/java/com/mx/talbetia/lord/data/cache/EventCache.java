package com.mx.talbetia.lord.data.cache;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.io.IOException;
import java.util.HashMap;

/**
 * 店铺活动缓存：当前店铺（AppConfig.uid）的活动应答（STOREEVENT），每个店铺只请求一次
 * */
public class EventCache {
	private static String cachedFor;
	private static String cachedJson;

	/**
	 * The answer JSON ({"code":..,"result":{"id","title","picture"}}) of the shown store's event,
	 * or null when it can't be had. Callers read it synchronously, so the request runs on its own
	 * thread and is waited for.
	 */
	public static synchronized String getEventJson() {
		String key = AppConfig.serverUrl + "|" + AppConfig.uid;
		if (!key.equals(cachedFor)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mid", AppConfig.mid);
			params.put("uid", AppConfig.uid);
			HashMap<String, Object> request = new HashMap<String, Object>();
			request.put("request", "STOREEVENT");
			request.put("param", params);
			final String body = JsonUtil.toJson(request);
			final String[] answer = new String[1];
			Thread fetch = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						answer[0] = RequestTask.post(body);
					} catch (IOException e) {
						answer[0] = null;
					}
				}
			});
			fetch.start();
			try {
				fetch.join(20000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			if (answer[0] == null) {
				return null;
			}
			cachedFor = key;
			cachedJson = answer[0];
		}
		return cachedJson;
	}
}
