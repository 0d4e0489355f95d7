/*
 * Reloads the product list from its start on pull-to-refresh, choosing the request by the screen's
 * listType.
 */
package com.mx.talbetia.lord.ui.activity;

import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;
import com.mx.store8611.R;

class ProductListRefreshListener implements NewPullToRefreshView.OnRefreshListener
{
    final ProductListActivity activity;
    
    ProductListRefreshListener(ProductListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(NewPullToRefreshView view)
    {
        if(activity.listType.equals("MallType") || activity.listType.equals("HOMESHOP"))
        {
            // Category lists reload with empty id and direction and true as the sixth argument.
            // With no categoryId, nothing is requested.
            if(activity.categoryId != null && activity.categoryId.length() != 0)
            {
                activity.loadCategoryProducts(activity.shopType, activity, "", "", null, true, activity.categoryId);
                return;
            }
        } else
        if(activity.listType.equals("store_new_product"))
        {
            activity.titleText.setText(activity.getResources().getString(R.string.the_latest_goods));
            // Store lists start from id "0", with "2" for the newest goods and "1" for discounted
            // goods, the same values the scroll listener sends for later pages.
            activity.loadStoreProducts(activity, "0", "", "2", "store_GLIST", null, true);
            return;
        }
        if(activity.listType.equals("store_discount_product"))
        {
            activity.titleText.setText(activity.getResources().getString(R.string.preferential_goods));
            activity.loadStoreProducts(activity, "0", "", "1", "store_GLIST", null, true);
            return;
        }
    }
}
