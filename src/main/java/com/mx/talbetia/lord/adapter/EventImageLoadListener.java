package com.mx.talbetia.lord.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Sets the adapter's chosen scale type on the event list's image, whatever the load outcome.
 */
class EventImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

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
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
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
