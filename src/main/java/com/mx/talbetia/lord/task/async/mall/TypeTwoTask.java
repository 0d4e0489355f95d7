package com.mx.talbetia.lord.task.async.mall;

import android.content.Context;
import android.view.ViewGroup;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.net.task.RequestTask;

import java.util.ArrayList;
import java.util.Map;

/**
 * 二级分类（TYPETWO）：一个一级分类下的二级分类和它的广告图
 * */
public class TypeTwoTask extends RequestTask {
	/** The answer's code: 1000 when the second level came, 1001 when there is none. */
	public int code;
	/** The first-level category's billboard picture. */
	public String pic;
	/** The second-level categories: id, name, img. */
	public ArrayList<LinkedTreeMap<String, Object>> data = new ArrayList<>();

	public TypeTwoTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onResult(LinkedTreeMap<String, Object> answer) {
		code = status;
		if (code == 1000 && result instanceof Map) {
			Map<String, Object> type = (Map<String, Object>) result;
			pic = type.get("pic") == null ? "" : type.get("pic").toString();
			if (type.get("list") instanceof ArrayList) {
				data.addAll((ArrayList<LinkedTreeMap<String, Object>>) type.get("list"));
			}
		}
	}
}
