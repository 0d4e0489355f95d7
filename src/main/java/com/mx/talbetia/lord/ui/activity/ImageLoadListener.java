package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

/**
 * Every callback stretches the image view to fill its parent. All except the Bitmap one also apply
 * the scale type given at construction.
 */
class ImageLoadListener implements com.c.a.b.a.d {
    final StartSnapUpActivity activity;

    private final ScaleType scaleType;

    ImageLoadListener(StartSnapUpActivity activity, ScaleType type) {
        this.activity = activity;
        scaleType = type;
    }

    public void a(String imageUri, View view) {
        // The view must be an ImageView; anything else throws ClassCastException.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    public void a(String imageUri, View view, com.c.a.b.a.b failReason) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    /**
     * Leaves the scale type unchanged, unlike the other three callbacks.
     */
    public void a(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    public void b(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }
}
