package com.mx.talbetia.lord.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

class EmptyImageLoadingListener
    implements com.c.a.b.a.d
{
    final MyOrderDetailActivity activity;
    
    EmptyImageLoadingListener(MyOrderDetailActivity myorderdetailactivity)
    {
        activity = myorderdetailactivity;
    }

    @Override
    public void a(String s, View view)
    {
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.b reason)
    {
    }

    @Override
    public void a(String s, View view, Bitmap bitmap)
    {
    }

    @Override
    public void b(String s, View view)
    {
    }
}
