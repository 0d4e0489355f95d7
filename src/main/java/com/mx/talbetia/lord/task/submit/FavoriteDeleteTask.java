/*
 * Sends the given request JSON through RequestTask unchanged; it reads no answer itself and adds
 * nothing to the base class.
 */
package com.mx.talbetia.lord.task.submit;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 取消收藏（FAVDEL）：参数 mid、oid、type（2 店铺）、token；结果由随后重新加载的店铺信息显示
 * */
public class FavoriteDeleteTask extends RequestTask {
	public FavoriteDeleteTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}
}
