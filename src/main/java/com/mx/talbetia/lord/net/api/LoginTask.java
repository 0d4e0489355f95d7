package com.mx.talbetia.lord.net.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.Map;

/**
 * 登录：code，成功时把返回的用户信息（含token）存入AppCache.userInfo
 * */
public class LoginTask extends RequestTask {
	public int code;

	public LoginTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		if (code == 1000 && result instanceof Map) {
			LinkedTreeMap<String, String> user = new LinkedTreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
				user.put(entry.getKey().toString(), entry.getValue() == null ? "" : entry.getValue().toString());
			}
			AppCache.userInfo = user;
		}
	}
}
