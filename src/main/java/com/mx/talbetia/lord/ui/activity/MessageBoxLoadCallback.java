/*
 * Shows the result of a message load in MessageBoxActivity, reading the activity's shared
 * messageTask. On status 1000 it binds a new MessageAdapter wired to the refresh handler and
 * message type, appends every message id to messageIds and saves them in preferences. Status 1001
 * or a failed load reveals the no_message view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.adapter.MessageAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.store8611.R;

class MessageBoxLoadCallback implements LoadCallback {

    private final String type;

    final MessageBoxActivity activity;

    MessageBoxLoadCallback(MessageBoxActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess() {

        // Assigned before the status check, so even a non-1000 reply replaces the previous list.
        activity.messageList = activity.messageTask.messages;
        if(activity.messageTask.status==1000){
            activity.messageListView.setVisibility(View.VISIBLE);
            if(null!= activity.messageList &&0!= activity.messageList.size()){
                activity.messageAdapter = new MessageAdapter(activity, activity.messageList, activity.refreshHandler, type);//创建适配器
                activity.messageListView.setAdapter(activity.messageAdapter);//为列表设置适配器
            }else{
                activity.messageListView.setVisibility(View.GONE);
            }
            for(int i = 0; i< activity.messageList.size(); i++){
                activity.messageIds.add((String) (activity.messageList.get(i)).get("id"));
            }
            // OLD_MESID stores the id list's toString form, e.g. "[7, 9]" for ids 7 and 9, and
            // OMESID its size as text, "2"; messageIds is not cleared here, so repeated loads add
            // to it.
            PreferenceHelper.getInstance().getEditor().putString("OLD_MESID", activity.messageIds.toString()).commit(); //将旧的消息ID记录下来
            PreferenceHelper.getInstance().getEditor().putString("OMESID", String.valueOf(activity.messageIds.size())).commit();
        }else if(activity.messageTask.status==1001){
            activity.messageListView.setVisibility(View.GONE);
            activity.findViewById(R.id.no_message).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        activity.findViewById(R.id.no_message).setVisibility(View.VISIBLE);
    }
}
