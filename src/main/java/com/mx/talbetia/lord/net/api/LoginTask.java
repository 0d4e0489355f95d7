/*
 * Builds the ULOGIN request and keeps the server's code for the callbacks. On success it also
 * stores the user, which is done in onResult, off the main thread, before any callback runs.
 */
package com.mx.talbetia.lord.net.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PasswordEncryptor;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：code，成功时把返回的用户信息（含token）存入AppCache.userInfo
 * */
public class LoginTask extends RequestTask {
	/**
	 * The answer's code, copied from status. It stays 0 when no answer with a code came, because
	 * onResult runs only for such an answer.
	 */
	public int code;

	public LoginTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	/** The login request (ULOGIN) for the phone and the password, which is sent as its MD5. */
	public static String request(String phone, String password) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("phone", phone);
		param.put("pwd", PasswordEncryptor.encrypt(password));
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "ULOGIN");
		service.put("param", param);
		return JsonUtil.toJson(service);
	}

	@Override
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		// Only a 1000 answer whose result is a map replaces the user. Any other answer leaves
		// AppCache.userInfo as it was.
		if (code == 1000 && result instanceof Map) {
			LinkedTreeMap<String, String> user = new LinkedTreeMap<>();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) result).entrySet()) {
				// Values go through toString, not text(), so null becomes "" and a number read as
				// Double keeps its decimal: 5 gives "5.0".
				user.put(entry.getKey().toString(), entry.getValue() == null ? "" : entry.getValue().toString());
			}
			AppCache.userInfo = user;
		}
	}
}
