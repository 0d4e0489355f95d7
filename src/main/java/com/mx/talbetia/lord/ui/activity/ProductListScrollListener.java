package com.mx.talbetia.lord.ui.activity;

import android.widget.AbsListView;

import com.mx.talbetia.lord.data.AppCache;

class ProductListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
    final ProductListActivity activity;
    
    ProductListScrollListener(ProductListActivity productlistactivity)
    {
        activity = productlistactivity;
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // Load the next page once scrolling stops at the last item
        if(i != 0 || abslistview.getLastVisiblePosition() != abslistview.getCount() - 1 || AppCache.productList == null || !activity.hasMore || activity.isLoading)
        {
            return;
        }
        activity.isLoading = true;
        activity.loadingFooter.setVisibility(0);
        activity.productListView.smoothScrollBy(90, 500);
        if(AppCache.productList.size() != 0 && AppCache.productList.get(AppCache.productList.size() - 1) != null && AppCache.productList.get(AppCache.productList.size() - 1).size() != 0 && !AppCache.productList.get(AppCache.productList.size() - 1).equals(""))
        {
            if(activity.listType.equals("MallType") || activity.listType.equals("HOMESHOP"))
            {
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
