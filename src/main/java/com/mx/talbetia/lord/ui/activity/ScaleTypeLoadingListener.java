/*
 * Image loader listener for HomeShopActivity's pictures.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the given scale type on the image view whatever the loading's outcome.
 */
class ScaleTypeLoadingListener implements ImageLoadingListener {
	final HomeShopActivity activity;
	private final ImageView.ScaleType scaleType;

	ScaleTypeLoadingListener(HomeShopActivity activity, ImageView.ScaleType scaleType) {
		this.activity = activity;
		this.scaleType = scaleType;
	}

	/**
	 * The type is set at the start too, so an image the loader shows before the picture arrives is
	 * drawn with the same type as the final one. Every callback casts the view, so it must be an
	 * ImageView.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		((ImageView) view).setScaleType(scaleType);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageView) view).setScaleType(scaleType);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(scaleType);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		((ImageView) view).setScaleType(scaleType);
	}
}
