/*
 * Handles a message reload in MessageBoxActivity with the same steps as the first load: on status
 * 1000 it binds a new MessageAdapter over messageTask's messages, or hides the list when there are
 * none, then appends ids and saves them. Status 1001 or a failed load reveals the no_message view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.adapter.MessageAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.store8611.R;

class MessageBoxReloadCallback implements LoadCallback {

    private final String type;

    final MessageBoxActivity activity;

    MessageBoxReloadCallback(MessageBoxActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        // Taken before the status check, so any reply replaces the list that MessageBoxHandler
        // just cleared.
        activity.messageList = activity.messageTask.messages;
        if(activity.messageTask.status==1000){
            activity.messageListView.setVisibility(View.VISIBLE);
            if(null!= activity.messageList &&0!= activity.messageList.size()){
                activity.messageAdapter = new MessageAdapter(activity, activity.messageList, activity.refreshHandler, type);//创建适配器
                activity.messageListView.setAdapter(activity.messageAdapter);//为列表设置适配器
            }else{
                activity.messageListView.setVisibility(View.GONE);
            }
            // messageIds keeps the ids of earlier loads, so a reload of 3 messages after a load of
            // 3 leaves 6 entries.
            for(int i = 0; i< activity.messageList.size(); i++){
                activity.messageIds.add((String) (activity.messageList.get(i)).get("id"));
            }
            // OLD_MESID gets the list's toString form, e.g. "[7, 9]", and OMESID its size as text,
            // "2".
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
