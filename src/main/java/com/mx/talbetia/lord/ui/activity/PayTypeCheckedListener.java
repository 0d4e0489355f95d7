/*
 * Records the choice made in the pay-type radio group: the checked button's label becomes
 * activity.payType and is shown in payTypeText, payTypeSelected is set, and the group is hidden.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.mx.store8611.R;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MyCheckOrderActivity activity;

     PayTypeCheckedListener(MyCheckOrderActivity activity){
         this.activity = activity;
     }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if(checkedId == R.id.radioGroupButton0){
            activity.payType = activity.onlinePayButton.getText().toString();
        }else if(checkedId == R.id.radioGroupButton1){
            activity.payType = activity.cashPayButton.getText().toString();
        }
        // An id matching neither button still shows the previous payType and marks a choice as
        // made.
        activity.payTypeText.setText(activity.payType);
        activity.payTypeSelected = true;
        group.setVisibility(View.GONE);
    }
}
