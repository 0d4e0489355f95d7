package com.mx.talbetia.lord.callback;

/**
 * 请求结果回调：请求完成后在主线程调用
 * */
public interface LoadCallback {
	/** The server answered; the task's fields hold what it read. */
	void onSuccess();

	/** The request could not be sent or its answer could not be read. */
	void onFailure();
}
