/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed; the
 * which argument is not consulted.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MessageBoxActivity activity;

    DismissDialogListener(MessageBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss(); //关闭对话框
    }
}
