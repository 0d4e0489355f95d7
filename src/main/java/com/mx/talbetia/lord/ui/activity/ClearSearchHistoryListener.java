/*
 * On click, overwrites the saved "search" preference with an empty string, drops the cached
 * history, and hides the history area and the clear button.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.View;

import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;

class ClearSearchHistoryListener
    implements View.OnClickListener
{
    final SearchActivity activity;
    
    ClearSearchHistoryListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        PreferenceHelper.getInstance().getEditor().putString("search", "").commit();
        AppCache.searchHistory = null;
        activity.historyLayout.setVisibility(View.GONE);
        activity.clearButton.setVisibility(View.GONE);
    }
}
