/*
 * Reports the result of an order cancellation to the order detail screen that asked for it:
 * failure shows a toast and keeps the screen, and success closes it.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.store8611.R;

class CancelOrderCallback implements LoadCallback
{
    final CancelOrderConfirm confirm;
    
    CancelOrderCallback(CancelOrderConfirm confirm)
    {
        this.confirm = confirm;
    }

    @Override
    public void onFailure()
    {
        Toast.makeText(confirm.activity, confirm.activity.getResources().getString(R.string.cancel_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        // The screen is finished before the toast is shown, and the finishing activity still
        // serves as the toast context.
        confirm.activity.finish();
        Toast.makeText(confirm.activity, confirm.activity.getResources().getString(R.string.cancel_success), Toast.LENGTH_SHORT).show();
    }
}
