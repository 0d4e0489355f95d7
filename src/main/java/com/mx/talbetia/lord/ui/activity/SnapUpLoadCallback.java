/*
 * Applies a flash-sale page load to StartSnapUpActivity. Both outcomes clear isLoading and hide
 * the loading view, which lets the scroll listener request another page. Code 1000 with goods
 * shows them, creating the adapter once and sending message 1 on that first load. An empty list or
 * code 1001 sets hasMore to false and shows the no-more view.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.task.async.mall.SnapUpResponse;
import com.mx.store8611.R;

class SnapUpLoadCallback implements LoadCallback {
    final StartSnapUpActivity activity;

    private final SnapUpResponse response;

    SnapUpLoadCallback(StartSnapUpActivity activity, SnapUpResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public void onSuccess() {
        activity.isLoading = false;
        activity.loadingView.setVisibility(View.GONE);
        // Result codes other than 1000 and 1001 leave hasMore and the no-more view as they were.
        if (response.resultCode == 1000)
        {
            if (AppCache.snapUpGoods != null && AppCache.snapUpGoods.size() != 0)
            {
                activity.hasMore = true;
                activity.noMoreView.setVisibility(View.GONE);
                if (activity.adapter == null)
                {
                    // Only the first successful load builds the adapter and sends message 1, so
                    // later pages do not send it again.
                    activity.adapter = activity.new SnapUpAdapter(activity, AppCache.snapUpGoods);
                    activity.listView.setAdapter(activity.adapter);
                    activity.handler.sendEmptyMessage(1);
                }
                else
                {
                    activity.adapter.notifyDataSetChanged();
                }
            }
            else // 没有更多数据
            {
                activity.hasMore = false;
                activity.noMoreView.setVisibility(View.VISIBLE);
            }
        }
        else if (response.resultCode == 1001)
        {
            activity.hasMore = false;
            activity.noMoreView.setVisibility(View.VISIBLE);
        }
    }

    public void onFailure() {
        activity.isLoading = false;
        activity.loadingView.setVisibility(View.GONE);
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }
}
