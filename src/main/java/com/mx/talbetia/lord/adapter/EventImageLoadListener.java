/*
 * Applies one fixed ScaleType to the image view at every stage of a Universal Image Loader
 * request: start, failure, completion and cancel. The placeholder and the final picture are
 * therefore laid out the same way. Each callback casts the view to ImageView, so this listener may
 * only be attached to loads into an ImageView.
 */
package com.mx.talbetia.lord.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the adapter's chosen scale type on the event list's image, whatever the load outcome.
 */
class EventImageLoadListener implements ImageLoadingListener {

	final EventListAdapter owner;
	private final ScaleType type;

	EventImageLoadListener(EventListAdapter owner, ScaleType type) {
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
		((ImageView) view).setScaleType(type);
	}
}
