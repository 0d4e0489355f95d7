package com.mx.talbetia.lord.ui.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mx.store8611.R;

/**
 * 输入框：对话框中供用户输入留言的内容视图
 * */
public class InputDialog extends LinearLayout {
	private final EditText editText;

	public InputDialog(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.input_dialog, this, true);
		editText = (EditText) findViewById(R.id.input_dialog_text);
	}

	/** The text typed so far. */
	public Editable getText() {
		return editText.getText();
	}
}
