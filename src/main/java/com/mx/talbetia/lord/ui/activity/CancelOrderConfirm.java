package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.callback.ConfirmCallback;
import com.mx.talbetia.lord.callback.LoadCallback;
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
        HashMap hashmap = new HashMap();
        hashmap.put("mid", AppConfig.mid);
        hashmap.put("order_code", activity.orderCode);
        hashmap.put("token", AppCache.userInfo.get("token"));
        HashMap hashmap1 = new HashMap();
        hashmap1.put("request", "CANCELLORDER");
        hashmap1.put("param", hashmap);
        String s = JsonUtil.toJson(hashmap1);
        CancelOrderTask cancelordertask = new CancelOrderTask(activity.getResources().getString(R.string.the_cancellation_order), activity, null, s);
        LoadCallback aloadcallback[] = new LoadCallback[1];
        aloadcallback[0] = new CancelOrderCallback(this);
        cancelordertask.execute(aloadcallback);
    }
}
