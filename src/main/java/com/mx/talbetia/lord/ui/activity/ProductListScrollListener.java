/*
 * Loads the next page of products when scrolling stops on the last list item. It pages from the id
 * of the last cached product with direction "DOWN", using the same listType branches as the
 * refresh listener. The load callbacks later clear isLoading and update hasMore.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

class ProductListScrollListener
    implements AbsListView.OnScrollListener
{
    final ProductListActivity activity;
    
    ProductListScrollListener(ProductListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Load the next page once scrolling stops at the last item
        if(scrollState != SCROLL_STATE_IDLE || view.getLastVisiblePosition() != view.getCount() - 1 || AppCache.productList == null || !activity.hasMore || activity.isLoading)
        {
            // isLoading blocks a second request while one is running, and a false hasMore stops
            // paging after an empty page or code 1001.
            return;
        }
        // The flag is set before requesting, so further idle events at the bottom return early
        // until a load callback clears it.
        activity.isLoading = true;
        activity.loadingFooter.setVisibility(View.VISIBLE);
        // Scrolls the list a further 90 pixels over 500 ms once the footer is visible.
        activity.productListView.smoothScrollBy(90, 500);
        // The last cached product must be a non-empty map, because its "id" is sent as the first
        // id argument. For example, a last id of "57" goes out with "DOWN".
        if(AppCache.productList.size() != 0 && AppCache.productList.get(AppCache.productList.size() - 1) != null && AppCache.productList.get(AppCache.productList.size() - 1).size() != 0 && !AppCache.productList.get(AppCache.productList.size() - 1).equals(""))
        {
            if(activity.listType.equals("MallType") || activity.listType.equals("HOMESHOP"))
            {
                // Category lists with no categoryId make no request.
                if(activity.categoryId != null && activity.categoryId.length() != 0)
                {
                    activity.loadCategoryProducts(activity.shopType, activity, AppCache.productList.get(AppCache.productList.size() - 1).get("id").toString(), "DOWN", null, false, activity.categoryId);
                    return;
                }
            } else
            if(activity.listType.equals("store_new_product"))
            {
                activity.loadStoreProducts(activity, AppCache.productList.get(AppCache.productList.size() - 1).get("id").toString(), "DOWN", "2", "store_GLIST", null, false);
                return;
            }
            if(activity.listType.equals("store_discount_product"))
            {
                activity.loadStoreProducts(activity, AppCache.productList.get(AppCache.productList.size() - 1).get("id").toString(), "DOWN", "1", "store_GLIST", null, false);
                return;
            }
        }
    }
}
