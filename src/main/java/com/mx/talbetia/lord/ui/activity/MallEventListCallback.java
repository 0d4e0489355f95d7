/*
 * Binds the mall event list once its task ends: with status 1000 and at least one event a new
 * EventListAdapter is set on the list view, while an empty list or status 1001 hides the view.
 * Other statuses leave the list as it is, and a failed load shows a short toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.EventListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.task.shop.EventListTask;
import com.mx.store8611.R;

/**
 * 商城活动列表回调
 */
class MallEventListCallback implements LoadCallback {

    private final EventListTask result;

    final MallEventListActivity activity;

    MallEventListCallback(MallEventListActivity activity, EventListTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        if(result.status==1000){
            if (null!=result.eventList&&0!=result.eventList.size()) {
                // A fresh adapter is built on each success rather than notified.
                EventListAdapter adapter = new EventListAdapter(activity, result.eventList); // 实例化适配器
                activity.eventListView.setAdapter(adapter); // 为列表加载适配器
            }else{
                activity.eventListView.setVisibility(View.GONE);
            }
        }else if(result.status==1001){
            activity.eventListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

}
