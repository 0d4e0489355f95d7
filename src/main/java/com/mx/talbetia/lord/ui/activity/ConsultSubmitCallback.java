/*
 * Reports the outcome of a consultation submit started by ConsultSubmitListener. On status 1000 it
 * toasts, refreshes the message list through the activity's refresh handler and closes the input
 * dialog; any other status, or a failed load, toasts a submit failure and leaves the dialog open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.store8611.R;

class ConsultSubmitCallback implements LoadCallback{

    private final RequestTask task;
    /**
     * The input dialog, dismissed only after a 1000 status.
     */
    private final DialogInterface dialog;
    final ConsultSubmitListener listener;

    ConsultSubmitCallback(ConsultSubmitListener listener, RequestTask task, DialogInterface dialog){
        this.listener = listener;
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        if(task.status==1000){
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.toast_reminder_colourful9), Toast.LENGTH_LONG).show();
            // The load callbacks create messageAdapter only when a load returned messages.
            if(listener.activity.messageAdapter!=null) listener.activity.messageAdapter.notifyDataSetChanged();
            // Message 0 makes MessageBoxHandler clear the list and reload the current message
            // type.
            listener.activity.refreshHandler.sendEmptyMessage(0);
            dialog.dismiss(); //关闭输入框
        }else{
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.submit_failure), Toast.LENGTH_SHORT).show();
    }
}
