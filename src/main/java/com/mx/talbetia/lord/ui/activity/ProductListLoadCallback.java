/*
 * Handles a page of store products on the product list screen. Both outcomes end the
 * pull-to-refresh, clear isLoading and hide the loading footer, which lets the scroll listener
 * request further pages. On code 1000 products come from AppCache.productList rather than the
 * response. The adapter is built with the shopType passed in at construction, not the screen's
 * listType, and code 1001 ends paging.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.task.ProductListResponse;
import com.mx.store8611.R;

class ProductListLoadCallback implements LoadCallback
{
    final ProductListActivity activity;
    /**
     * Used only as the context for the failure toast.
     */
    private final Context context;
    private final ProductListResponse response;
    private final String shopType;
    
    ProductListLoadCallback(ProductListActivity activity, ProductListResponse response, String shopType, Context context)
    {
        this.activity = activity;
        this.response = response;
        this.shopType = shopType;
        this.context = context;
    }

    @Override
    public void onFailure()
    {
        activity.refreshView.onRefreshComplete();
        activity.isLoading = false;
        activity.loadingFooter.setVisibility(View.GONE);
        Toast.makeText(context, activity.getResources().getString(R.string.failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        activity.refreshView.onRefreshComplete();
        activity.isLoading = false;
        activity.loadingFooter.setVisibility(View.GONE);
        if(response.code == 1000)
        {
            // A non-empty cached list sets hasMore and hides the empty view. A null or empty list
            // clears hasMore and shows the empty view.
            if(AppCache.productList != null && AppCache.productList.size() != 0)
            {
                activity.hasMore = true;
                activity.emptyView.setVisibility(View.GONE);
                if(activity.productAdapter == null)
                {
                    // The adapter is created only on the first page. Later pages call
                    // notifyDataSetChanged, relying on the adapter sharing AppCache.productList.
                    activity.productAdapter = new ProductListAdapter(activity, AppCache.productList, shopType);
                    activity.productListView.setAdapter(activity.productAdapter);
                    return;
                } else
                {
                    activity.productAdapter.notifyDataSetChanged();
                    return;
                }
            } else
            {
                activity.hasMore = false;
                activity.emptyView.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Codes other than 1000 and 1001 leave hasMore and the empty view unchanged.
        if(response.code == 1001)
        {
            activity.hasMore = false;
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
