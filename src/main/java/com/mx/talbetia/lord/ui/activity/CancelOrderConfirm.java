/*
 * Runs when the user confirms cancelling an order. It builds a CANCELLORDER request from the app
 * mid, the screen's order code and the cached token, turns it into JSON and runs a
 * CancelOrderTask. CancelOrderCallback handles the result. Declining does nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.ConfirmCallback;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.api.task.CancelOrderTask;
import com.mx.store8611.R;

import java.util.HashMap;

class CancelOrderConfirm implements ConfirmCallback
{
    final MyOrderDetailActivity activity;
    
    CancelOrderConfirm(MyOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCancel()
    {
    }

    @Override
    public void onConfirm()
    {
        HashMap<String, Object> param = new HashMap<>();
        param.put("mid", AppConfig.mid);
        param.put("order_code", activity.orderCode);
        // AppCache.userInfo must be non-null here, or this line throws NullPointerException.
        param.put("token", AppCache.userInfo.get("token"));
        HashMap<String, Object> service = new HashMap<>();
        service.put("request", "CANCELLORDER");
        service.put("param", param);
        CancelOrderTask task = new CancelOrderTask(activity.getResources().getString(R.string.the_cancellation_order), activity, null, JsonUtil.toJson(service));
        // Passing this object lets the callback reach the detail screen through its activity
        // field.
        task.execute(new CancelOrderCallback(this));
    }
}
