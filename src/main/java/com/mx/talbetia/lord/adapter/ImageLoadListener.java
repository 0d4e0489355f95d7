/*
 * Puts the scale type chosen by CartListAdapter on the image view at every stage of a Universal
 * Image Loader request: start, failure, completion and cancellation. Setting it at start means the
 * view already has that scale type before the request shows anything.
 */
package com.mx.talbetia.lord.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

	final CartListAdapter owner;
	private final ScaleType type;

	ImageLoadListener(CartListAdapter owner, ScaleType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		((ImageView) view).setScaleType(type);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		((ImageView) view).setScaleType(type);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(type);

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

		// Only the cancel callback checks for a null view. The other callbacks cast and use the
		// view directly.
		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(type);
		}
	}

}
