package com.mx.talbetia.lord.net.task.cart;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.RequestTask;

/** 从购物车删除商品（CARCUT）: the callbacks' onSuccess only when the server made the change (code 1000). */
public class CarCutTask extends RequestTask {
	public CarCutTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}

	@Override
	public void execute(LoadCallback... callbacks) {
		super.execute(new CartChangeCallback(this, callbacks));
	}
}
