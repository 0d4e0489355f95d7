/*
 * Logs each stage of an edit to the search text under the "TextWatcher" tag and changes neither
 * the text nor any activity state. For each change the callbacks fire in the order before, during
 * and after.
 */
package com.mx.talbetia.lord.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) { this.activity = activity; }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.i("TextWatcher", "onTextChanged");
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        Log.i("TextWatcher", "beforeTextChanged");
    }

    public void afterTextChanged(Editable s) {
        Log.i("TextWatcher", "afterTextChanged");
    }
}
