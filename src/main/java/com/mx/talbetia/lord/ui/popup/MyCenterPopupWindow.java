package com.mx.talbetia.lord.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mx.store8611.R;

/**
 * 我的页面的设置弹窗：选择交给传入的 Handler（3 退出登录）
 * */
public class MyCenterPopupWindow extends PopupWindow implements View.OnClickListener {
	private final Handler handler;

	public MyCenterPopupWindow(Activity activity, Handler handler) {
		super(activity.getLayoutInflater().inflate(R.layout.my_center_popup, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.handler = handler;
		// A background lets a touch outside the popup close it.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		getContentView().findViewById(R.id.popup_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.popup_logout) {
			handler.sendEmptyMessage(3);
		}
	}
}
