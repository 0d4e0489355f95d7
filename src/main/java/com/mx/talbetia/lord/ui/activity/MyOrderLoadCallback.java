/*
 * Fills the order list screen from an OrderResponse. A failure puts a load-failure notice in the
 * order layout and shows a toast. On success, code 1000 binds the orders through a new
 * OrderListAdapter. Code 1001 shows the empty view, and other codes change nothing visible.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.OrderListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.LoadFailureNotice;
import com.mx.talbetia.lord.net.api.task.OrderResponse;
import com.mx.store8611.R;

class MyOrderLoadCallback implements LoadCallback
{
    final MyOrderActivity activity;
    private final OrderResponse response;
    
    MyOrderLoadCallback(MyOrderActivity activity, OrderResponse response)
    {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onFailure()
    {
        new LoadFailureNotice().show(null, R.id.my_order_layout, activity.orderList, 1);
        Toast.makeText(activity, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        // The list is replaced before the code is checked, so a 1001 or unknown code still
        // overwrites orderList with whatever the response holds.
        activity.orderList = response.orders;
        if(response.code == 1000)
        {
            activity.orderListView.setAdapter(new OrderListAdapter(activity, activity.orderList));
            return;
        }
        if(response.code == 1001)
        {
            activity.emptyView.setVisibility(View.VISIBLE);
            return;
        } else
        {
            return;
        }
    }
}
