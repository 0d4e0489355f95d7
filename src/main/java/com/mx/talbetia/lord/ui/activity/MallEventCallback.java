/*
 * Fills MallEventActivity with one mall event once its detail task returns status 1000: the
 * event's "good" list feeds the goods list and adapter, and title, time, picture and info go to
 * their views. It also leaves the picture URL and a short info summary in activity fields. A
 * failed load only toasts; any other status changes nothing.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.net.task.EventDetailTask;
import com.mx.store8611.R;

import java.util.ArrayList;

/**
 * 商城活动获取回调
 */
class MallEventCallback implements LoadCallback {

    private final EventDetailTask result;

    final MallEventActivity activity;

    MallEventCallback(MallEventActivity activity, EventDetailTask result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onSuccess() {
        if(result.status==1000){
            // eventData is replaced even when it comes back null, which is why every read below is
            // guarded.
            activity.eventData = result.data;
            // goodsList is reassigned only when eventData is non-empty, and then the adapter is
            // built anew for it; otherwise it keeps its previous value, and that value then
            // decides whether the goods title shows.
            if(null!=activity.eventData&&0!=activity.eventData.size()&&!activity.eventData.equals("")) {
                // The cast checks only that the value is an ArrayList; the element type is not
                // checked.
                activity.goodsList = (ArrayList<LinkedTreeMap<String, Object>>) activity.eventData.get("good");
                // Clearing the adapter makes the block below build a new one over the new list
                // instead of notifying one that still holds the old list.
                activity.goodsAdapter = null;
            }
            if(null!=activity.goodsList&&0!=activity.goodsList.size()&&!activity.goodsList.equals("")){
                activity.goodsTitleView.setVisibility(View.VISIBLE);
                activity.goodsDividerView.setVisibility(View.VISIBLE);
            }else{
                activity.goodsTitleView.setVisibility(View.GONE);
                activity.goodsDividerView.setVisibility(View.GONE);
            }
            // With empty eventData and no adapter yet, one is built over whatever goodsList holds,
            // which may be null.
            if (activity.goodsAdapter == null) {
                activity.goodsAdapter = new ProductListAdapter(activity,activity.goodsList, "");
                activity.goodsListView.setAdapter(activity.goodsAdapter);
            } else {
                activity.goodsAdapter.notifyDataSetChanged();
            }
            if(null!=activity.eventData&&0!=activity.eventData.size()&&null!=activity.eventData.get("title")&&0!=activity.eventData.get("title").toString().length()) activity.titleText.setText(TextUtil.format(activity.eventData.get("title").toString()));
            if(null!=activity.eventData&&0!=activity.eventData.size()&&null!=activity.eventData.get("addtime")&&0!=activity.eventData.get("addtime").toString().length()) activity.timeText.setText(activity.eventData.get("addtime").toString());
            // Without a "pic" entry, loadImage still runs, with an empty URI, and picUrl keeps its
            // previous value.
            String imageUri = "";
            if(null!=activity.eventData&&0!=activity.eventData.size()&&null!=activity.eventData.get("pic")&&0!=activity.eventData.get("pic").toString().length()){
                imageUri = activity.eventData.get("pic").toString();
                activity.picUrl = activity.eventData.get("pic").toString();
            }
            activity.loadImage(imageUri, activity.picImage, ImageView.ScaleType.FIT_CENTER);
            if(null!=activity.eventData&&0!=activity.eventData.size()&&null!=activity.eventData.get("info")&&0!=activity.eventData.get("info").toString().length()){
                activity.infoText.setText(TextUtil.format(activity.eventData.get("info").toString()));
                // e.g. a 45-character info gives its first 30 characters plus "...", while a
                // 30-character info is kept whole.
                if(activity.eventData.get("info").toString().length()>30){
                    activity.summary = activity.eventData.get("info").toString().substring(0, 30) + "...";
                }else{
                    activity.summary =  activity.eventData.get("info").toString();
                }
            }else{
                // Events without info clear the summary so an earlier event's value does not
                // remain.
                activity.summary = "";
            }
        }
    }

    @Override
    public void onFailure() {
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

}
