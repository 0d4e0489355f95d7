/*
 * Sends an order cancellation and keeps only the base task's status and result, with no handling
 * of its own.
 */
package com.mx.talbetia.lord.net.api.task;

import android.content.Context;
import android.view.ViewGroup;

import com.mx.talbetia.lord.net.task.RequestTask;

/**
 * 取消订单：CANCELLORDER
 * */
public class CancelOrderTask extends RequestTask {
	public CancelOrderTask(String tips, Context context, ViewGroup container, String json) {
		super(tips, context, container, json);
	}
}
