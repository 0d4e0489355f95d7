/*
 * An image-loading listener whose start, failure, completion and cancellation callbacks are all
 * empty. A load that uses it triggers no reaction on the order detail screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class EmptyImageLoadingListener
    implements ImageLoadingListener
{
    final MyOrderDetailActivity activity;
    
    EmptyImageLoadingListener(MyOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view)
    {
    }

    /**
     * A failed load is not reported here: no placeholder, retry or message is set.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason reason)
    {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
    {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view)
    {
    }
}
