package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.store8611.R;

class CancelOrderCallback implements LoadCallback
{
    final CancelOrderConfirm action;
    
    CancelOrderCallback(CancelOrderConfirm action)
    {
        this.action = action;
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(action.activity, action.activity.getResources().getString(R.string.cancel_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        action.activity.finish();
        Toast.makeText(action.activity, action.activity.getResources().getString(R.string.cancel_success), Toast.LENGTH_SHORT).show();
    }
}
