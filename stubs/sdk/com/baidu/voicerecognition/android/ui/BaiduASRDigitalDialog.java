/*
 * Stand-in for Baidu's voice recognition SDK (com.baidu.voicerecognition.android.ui), which no
 * registry serves: the recognition dialog. No recogniser runs here; the user gives the spoken
 * text in a box, and OK hands it to the listener as the recogniser does: one candidate under
 * "results_recognition", ended with the full stop the recogniser puts after a sentence.
 */
package com.baidu.voicerecognition.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class BaiduASRDigitalDialog extends Dialog {
	public static final String RESULTS_RECOGNITION = "results_recognition";
	private DialogRecognitionListener listener;

	/** The params (keys, theme) set the real recogniser up; the stand-in needs none. */
	public BaiduASRDigitalDialog(Context context, Bundle params) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText speech = new EditText(context);
		speech.setId(android.R.id.edit);
		layout.addView(speech);
		LinearLayout buttons = new LinearLayout(context);
		Button ok = new Button(context);
		ok.setId(android.R.id.button1);
		ok.setText(android.R.string.ok);
		Button cancel = new Button(context);
		cancel.setId(android.R.id.button2);
		cancel.setText(android.R.string.cancel);
		buttons.addView(ok);
		buttons.addView(cancel);
		layout.addView(buttons);
		setContentView(layout);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				ArrayList<String> candidates = new ArrayList<String>();
				candidates.add(speech.getText().toString().trim() + ".");
				Bundle results = new Bundle();
				results.putStringArrayList(RESULTS_RECOGNITION, candidates);
				if (listener != null) {
					listener.onResults(results);
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setDialogRecognitionListener(DialogRecognitionListener listener) {
		this.listener = listener;
	}
}
