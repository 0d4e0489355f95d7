/*
 * Applies My center changes that arrive as messages. Messages 1 and 2 carry an Intent from which a
 * new head picture is taken, shown, and saved as a Base64 PNG in preferences. Message 3 logs out:
 * it clears the cached user, the saved account, head picture and order status, hides the five
 * count badges, and resets the texts and head image.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 我的页面：1 拍照的头像，2 相册选取的头像（obj为返回的Intent），3 设置弹窗中的退出登录
 * */
class MyCenterHandler extends Handler {
	final HomeShopActivity activity;

	MyCenterHandler(HomeShopActivity activity) {
		// The handler is bound to the main looper, so the view updates run on the UI thread
		// whichever thread posts the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1://拍照：返回的缩略图
		case 2://相册：选中图片的地址
			Intent data = (Intent) msg.obj;
			Bitmap head = null;
			// A camera result with no extras, or a gallery result with no Uri, leaves head null,
			// and nothing changes.
			if (msg.what == 1 && data.getExtras() != null) {
				head = (Bitmap) data.getExtras().get("data");
			} else if (msg.what == 2 && data.getData() != null) {
				try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
					head = BitmapFactory.decodeStream(in);
				} catch (IOException | RuntimeException e) {
					head = null;
				}
			}
			if (head != null) {
				// Kept as Base64 under "HeadPortrait", which onStart reads.
				activity.headImage.setImageBitmap(head);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				head.compress(Bitmap.CompressFormat.PNG, 100, out);
				PreferenceHelper.getInstance().getEditor().putString("HeadPortrait", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).commit();
			}
			break;
		case 3://退出登录
			AppCache.userInfo = null;
			PreferenceHelper.getInstance().getEditor().remove("phone_account").remove("pwd_account").remove("HeadPortrait").commit();
			activity.myCenterOrderStatus = null;
			for (TextView count : new TextView[] {activity.noPayNum, activity.noDeliveryNum, activity.noGoodsNum,
					activity.noEvaluationNum, activity.noRefundNum}) {
				count.setVisibility(View.GONE);
			}
			activity.setUpText.setText(activity.getResources().getString(R.string.the_login));
			activity.accountText.setText(activity.getResources().getString(R.string.tourists));
			activity.headImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.head));
			break;
		default:
			break;
		}
	}
}
