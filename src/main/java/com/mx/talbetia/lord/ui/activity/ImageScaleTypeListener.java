/*
 * Universal Image Loader listener that keeps the target ImageView at one chosen scale type through
 * every loading stage. On completion it also lets the view resize to the bitmap via
 * adjustViewBounds, and on cancellation it turns that off. The view passed in must be an
 * ImageView, since each stage casts it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageScaleTypeListener implements ImageLoadingListener {

    /**
     * Applied at start, failure, completion and cancellation alike.
     */
    private final ImageView.ScaleType scaleType;

    final MallEventActivity activity;

    ImageScaleTypeListener(MallEventActivity activity, ImageView.ScaleType scaleType) {
        this.activity = activity;
        this.scaleType = scaleType;
    }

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
        ImageView imageView = (ImageView) view;
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(scaleType);
    }
    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        ImageView imageView = (ImageView) view;
        imageView.setAdjustViewBounds(false);
        imageView.setScaleType(scaleType);
    }

}
