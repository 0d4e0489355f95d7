/*
 * Reloads MessageBoxActivity's messages on request. Message 0 empties the current list and calls
 * the loader matching messageType, shop_message or store_message; other types and other message
 * codes do nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Message;

class MessageBoxHandler extends Handler {

    final MessageBoxActivity activity;

    MessageBoxHandler(MessageBoxActivity activity){
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: //清除列表缓存
                // Clears the list object the current adapter still holds, before the reload
                // replaces messageList.
                if(null!= activity.messageList) activity.messageList.clear();//清空列表信息
                if(activity.messageType.equals("shop_message")){
                    activity.loadShopMessages("shop_message");
                }else if(activity.messageType.equals("store_message")){
                    activity.loadStoreMessages("store_message");
                }
                break;
            default:
                break;
        }
    }

}
