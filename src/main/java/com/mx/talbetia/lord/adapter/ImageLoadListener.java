package com.mx.talbetia.lord.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * Every callback sets the same scale type, so the image view ends up with the adapter's chosen
 * type whatever the load outcome.
 */
class ImageLoadListener implements com.c.a.b.a.d {

	final CartListAdapter owner;
	private final ScaleType type;

	ImageLoadListener(CartListAdapter owner, ScaleType type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void a(String imageUri, View view) {
		((ImageView) view).setScaleType(type);
	}

	@Override
	public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
		((ImageView) view).setScaleType(type);
	}

	@Override
	public void a(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(type);

	}

	@Override
	public void b(String imageUri, View view) {

		ImageView imageView = (ImageView) view;
		if (imageView != null) {
			imageView.setScaleType(type);
		}
	}

}
