/*
 * A dialog choice that closes the dialog and opens the camera for a picture, with request code 1
 * so the activity's onActivityResult can tell this result apart.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 修改头像：拍照（结果由 HomeShopActivity.onActivityResult 交给 MyCenterHandler）
 * */
class CameraPictureClickListener implements DialogInterface.OnClickListener {
	final HomeShopActivity activity;

	CameraPictureClickListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
	}
}
