/*
 * Handles the avatar dialog's choice that picks a picture from the gallery.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 修改头像：从相册选取（结果由 HomeShopActivity.onActivityResult 交给 MyCenterHandler）
 * */
class PhotoPictureClickListener implements DialogInterface.OnClickListener {
	final HomeShopActivity activity;

	PhotoPictureClickListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 2 comes back with the picked picture in HomeShopActivity.onActivityResult,
		// so both places must use the same number.
		activity.startActivityForResult(intent, 2);
	}
}
