/*
 * Two-way answer of a confirm dialog: confirm or cancel.
 */
package com.mx.talbetia.lord.callback;

/**
 * 确认对话框的回调：确定或取消
 * */
public interface ConfirmCallback {
	void onConfirm();

	void onCancel();
}
