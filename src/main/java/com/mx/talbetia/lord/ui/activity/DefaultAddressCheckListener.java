/*
 * Copies each checked-state change of the default-address toggle into the isDefault flag on the
 * address edit screen.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.CompoundButton;

class DefaultAddressCheckListener
    implements CompoundButton.OnCheckedChangeListener
{
    final AddressEditActivity activity;
    
    DefaultAddressCheckListener(AddressEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.isDefault = isChecked;
    }
}
