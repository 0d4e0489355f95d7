/*
 * Sends a registration request and keeps only the server's code for the callbacks.
 */
package com.mx.talbetia.lord.net.api;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 注册：code 1000 成功，1002 用户已存在
 * */
public class RegisterTask extends RequestTask {
	public int code;

	public RegisterTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		// Stays 0 if no answer with a code came.
		code = status;
	}
}
