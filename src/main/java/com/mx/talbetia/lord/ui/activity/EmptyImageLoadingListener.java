package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener
    implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
    final MyOrderDetailActivity activity;
    
    EmptyImageLoadingListener(MyOrderDetailActivity myorderdetailactivity)
    {
        activity = myorderdetailactivity;
    }

    @Override
    public void onLoadingStarted(String s, View view)
    {
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
    {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
    }

    @Override
    public void onLoadingCancelled(String s, View view)
    {
    }
}
