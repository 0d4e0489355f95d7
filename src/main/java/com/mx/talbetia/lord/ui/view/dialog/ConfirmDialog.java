package com.mx.talbetia.lord.ui.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mx.talbetia.lord.callback.ConfirmCallback;
import com.mx.store8611.R;

/**
 * 确认对话框：把用户的选择交给 ConfirmCallback
 * */
public class ConfirmDialog {
	public static AlertDialog show(Context context, String message, final ConfirmCallback callback) {
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(R.string.the_confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirm();
					}
				})
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				})
				.show();
	}
}
