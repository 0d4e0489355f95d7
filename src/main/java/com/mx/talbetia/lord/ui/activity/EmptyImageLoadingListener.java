package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener
    implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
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

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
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
