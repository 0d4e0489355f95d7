package com.mx.talbetia.lord.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.mx.store8611.R;

/**
 * 点击缩放效果与客服信息对话框
 * */
public class ViewScaler {
	/** A short press animation: the view shrinks to the factor and springs back. */
	public static void scale(View view, float factor) {
		if (view == null) {
			return;
		}
		ScaleAnimation animation = new ScaleAnimation(1.0f, factor, 1.0f, factor,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100L);
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}

	/** The customer-service dialog with the mall's phone and address. */
	public static void showContact(Context context, String phone, String address) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.customer_service)
				.setMessage(context.getString(R.string.contact_phone_number) + (phone == null ? "" : phone) + "\n"
						+ context.getString(R.string.contact_address) + (address == null ? "" : address))
				.setPositiveButton(R.string.the_confirm, null)
				.show();
	}
}
