/*
 * Shows the collection list in MyCollectionActivity when its list task returns. Status 1000 builds
 * and attaches a CollectionAdapter on the first load and only notifies it afterwards; 1001 reveals
 * the empty view; a failed load shows a load-failure notice in the collection layout, the empty
 * view and a toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.CollectionAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.LoadFailureNotice;
import com.mx.talbetia.lord.net.task.collection.CollectionListTask;
import com.mx.store8611.R;

class MyCollectionCallback implements LoadCallback {

    private final CollectionListTask result;
    private final String type;

    final MyCollectionActivity activity;

    MyCollectionCallback(MyCollectionActivity activity, CollectionListTask result, String type) {
        this.activity = activity;
        this.result = result;
        this.type = type;
    }

    @Override
    public void onSuccess() {
        if(result.status==1000){
            // The adapter is built once, over the first task's collections; later successes only
            // call notifyDataSetChanged on it.
            if(null==activity.collectionAdapter){
                activity.collectionAdapter = new CollectionAdapter(activity, result.collections, type);
                activity.collectionListView.setAdapter(activity.collectionAdapter);
            }else{
                activity.collectionAdapter.notifyDataSetChanged();
            }
        }else if(result.status==1001){
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        new LoadFailureNotice().show(null, R.id.colleciton_layout, result.collections, 1);
        activity.emptyView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

}
