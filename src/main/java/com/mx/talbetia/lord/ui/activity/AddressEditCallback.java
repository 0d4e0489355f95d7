/*
 * Fills the address edit form once an address detail load ends: on success it copies the receiver,
 * phone and address entries of the task's address map into the activity's fields and may tick the
 * default box, and on failure it shows a short toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.address.AddressDetailTask;
import com.mx.store8611.R;

class AddressEditCallback implements LoadCallback {

    /**
     * Read only in onSuccess, so its address map must be filled by then.
     */
    private final AddressDetailTask result;

    final AddressEditActivity activity;

    AddressEditCallback(AddressEditActivity activity, AddressDetailTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        activity.receiverEdit.setText(result.address.get("receiver"));
        activity.phoneEdit.setText(result.address.get("phone"));
        activity.addressEdit.setText(result.address.get("address"));
        // The box is only ever checked here, never cleared, so any value other than "1" leaves it
        // as it was.
        if(result.address.get("isdefault").equals("1")) activity.defaultCheck.setChecked(true);
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.failed_get_address), Toast.LENGTH_SHORT).show();
    }
}
