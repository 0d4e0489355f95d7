/*
 * Applies a pick in the pay-type radio group. It stores the chosen button's label as payType,
 * shows it in the pay-type text and closes the group. The submit button's visibility and text
 * depend on the pick and on the order's original paytype.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.mx.store8611.R;

class PaymentTypeChangeListener
    implements RadioGroup.OnCheckedChangeListener
{
    final OrderDetailCallback callback;
    
    PaymentTypeChangeListener(OrderDetailCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if(checkedId == R.id.radioGroupButton0)
        {
            // Choosing online payment shows the submit button labelled for paying, whatever the
            // original paytype.
            callback.activity.payType = callback.activity.onlinePayButton.getText().toString();
            callback.activity.submitButton.setVisibility(View.VISIBLE);
            callback.activity.submitButton.setText(callback.activity.getResources().getString(R.string.to_pay_for));
        } else
        if(checkedId == R.id.radioGroupButton1)
        {
            callback.activity.payType = callback.activity.cashPayButton.getText().toString();
            // orderInfo must hold a paytype here. With "1" the cash pick hides submit, and with
            // "2" it shows submit labelled for submitting the order.
            if(callback.activity.orderInfo.get("paytype").toString().equals("1"))
            {
                callback.activity.submitButton.setVisibility(View.GONE);
            } else
            if(callback.activity.orderInfo.get("paytype").toString().equals("2"))
            {
                callback.activity.submitButton.setVisibility(View.VISIBLE);
                callback.activity.submitButton.setText(callback.activity.getResources().getString(R.string.to_submit_orders));
            }
        }
        callback.activity.payTypeText.setText(callback.activity.payType);
        // Setting the flag keeps PaymentPanelToggleListener in step with the group being hidden
        // below.
        callback.activity.payTypeCollapsed = true;
        group.setVisibility(View.GONE);
    }
}
