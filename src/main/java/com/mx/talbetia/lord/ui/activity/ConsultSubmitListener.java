/*
 * Handles the confirm button of the consultation input dialog in MessageBoxActivity. It reads the
 * typed text, wraps it with the configured mid and the cached user token into a JSON request named
 * UASK, and runs a RequestTask whose ConsultSubmitCallback reports the outcome. Empty text sends
 * nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.mx.store8611.R;

import java.util.HashMap;
import java.util.Map;

class ConsultSubmitListener implements DialogInterface.OnClickListener {
    private final com.mx.talbetia.lord.ui.view.dialog.InputDialog inputDialog;
    final MessageBoxActivity activity;

    ConsultSubmitListener(MessageBoxActivity activity, com.mx.talbetia.lord.ui.view.dialog.InputDialog inputDialog) {
        this.activity = activity;
        this.inputDialog = inputDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String consultContent = inputDialog.getText().toString();//用户点击了确定按钮后，获取输入框中的留言内容
        if(null!=consultContent&&!consultContent.equals("")){
            // The body nests the parameters under "param" next to the "request" name, e.g. request
            // UASK with a param object holding mid, token and ask.
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("mid", AppConfig.mid);
            param.put("token", AppCache.userInfo.get("token"));
            param.put("ask", consultContent);
            Map<String, Object> service = new HashMap<String, Object>();
            service.put("request", "UASK");
            service.put("param", param);
            String params = JsonUtil.toJson(service);
            RequestTask task = new RequestTask(activity.getResources().getString(R.string.consulting_is_submitted), activity, null, params);
            // The dialog is passed on so the callback can close it, which it does only after a
            // successful submit.
            task.execute(new ConsultSubmitCallback(this, task, dialog));
        }
    }
}
