/*
 * Image loader listener for HomeStoreActivity's pictures.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** HomeStoreActivity's pictures: the scale type is applied once the picture has loaded. */
class ScaleTypeImageListener implements ImageLoadingListener {
	final HomeStoreActivity activity;
	private final ImageView.ScaleType scaleType;

	ScaleTypeImageListener(HomeStoreActivity activity, ImageView.ScaleType scaleType) {
		this.activity = activity;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	/**
	 * Only a finished load changes the scale type; on failure or cancel the view keeps whatever
	 * type it had before. The view must be an ImageView.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(scaleType);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
