/*
 * Handles the result of submitting an order from the detail screen. It reacts only when cash on
 * delivery was chosen, and failures are ignored.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.store8611.R;

class CashOnDeliveryCallback implements LoadCallback
{
    final MyOrderDetailActivity activity;
    
    CashOnDeliveryCallback(MyOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure()
    {
    }

    @Override
    public void onSuccess()
    {
        // payType holds the localized label text, not a code, so this compares two display
        // strings.
        if(activity.payType.equals(activity.getResources().getString(R.string.cash_on_delivery)))
        {
            Toast.makeText(activity, activity.getResources().getString(R.string.order_submitted_successfully), Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
