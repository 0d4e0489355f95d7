package com.mx.talbetia.lord.net.api;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.io.IOException;
import java.util.HashMap;

/**
 * 首页数据的同步请求：轮播图、品牌街推荐图；返回服务器应答的JSON文本，失败时返回null
 * */
public class HomeDataService {
	/** The home banners (BANNER): the answer's text, its result a list of id and pic. */
	public static String fetchHomeBanners() {
		return fetch("BANNER");
	}

	/** The brand page's recommended shop (BRANDRECOMMEND): its result holds uid, name and pic. */
	public static String fetchBrandRecommend() {
		return fetch("BRANDRECOMMEND");
	}

	/**
	 * Sends the request and waits for its answer. The sending runs on a thread of its own, as
	 * Android allows no network on the main thread, from which the brand page asks.
	 */
	private static String fetch(String request) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", request);
		service.put("param", param);
		final String json = JsonUtil.toJson(service);
		final String[] answer = new String[1];
		Thread sender = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					answer[0] = RequestTask.post(json);
				} catch (IOException e) {
					answer[0] = null;
				}
			}
		});
		sender.start();
		try {
			sender.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return answer[0];
	}
}
