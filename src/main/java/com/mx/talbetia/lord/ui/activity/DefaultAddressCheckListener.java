package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

class DefaultAddressCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final AddressEditActivity activity;
    
    DefaultAddressCheckListener(AddressEditActivity addresseditactivity)
    {
        activity = addresseditactivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        activity.isDefault = flag;
    }
}
