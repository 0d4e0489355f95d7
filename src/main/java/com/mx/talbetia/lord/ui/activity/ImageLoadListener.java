/*
 * Adjusts each ImageView handled by the image loader so that it fills its RelativeLayout parent.
 * On start, failure and cancellation it applies the scale type given at construction together with
 * MATCH_PARENT params. On completion it only resets the params, so the scale type set at start
 * stays in force.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout.LayoutParams;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final StartSnapUpActivity activity;

    private final ScaleType scaleType;

    ImageLoadListener(StartSnapUpActivity activity, ScaleType type) {
        this.activity = activity;
        scaleType = type;
    }

    public void onLoadingStarted(String imageUri, View view) {
        // The view must be an ImageView inside a RelativeLayout, since it is cast and given
        // RelativeLayout.LayoutParams.
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        // New params are built on every call, so no two views share a LayoutParams instance.
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ImageView imageView = (ImageView) view;
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }

    public void onLoadingCancelled(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        imageView.setScaleType(scaleType);
        LayoutParams vlLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(vlLayoutParams);
    }
}
