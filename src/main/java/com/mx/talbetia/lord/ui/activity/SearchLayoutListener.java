/*
 * On each global layout pass, measures how much taller the root view is than the search screen's
 * root layout.
 */
package com.mx.talbetia.lord.ui.activity;

import android.view.ViewTreeObserver;

class SearchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchActivity activity;

    SearchLayoutListener(SearchActivity activity) { this.activity = activity; }

    public void onGlobalLayout() {
        int heightDiff = activity.rootLayout.getRootView().getHeight() - activity.rootLayout.getHeight();
    }
}
