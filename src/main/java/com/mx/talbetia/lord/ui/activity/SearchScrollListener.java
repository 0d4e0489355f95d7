/*
 * Hides the soft keyboard on the search screen as soon as the user starts dragging a list.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchActivity activity;

    SearchScrollListener(SearchActivity activity) { this.activity = activity; }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag acts; idle and fling transitions leave the keyboard
        // alone, and flag 0 passes no hide options.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        {
            ((InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    view.getApplicationWindowToken(), 0);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
