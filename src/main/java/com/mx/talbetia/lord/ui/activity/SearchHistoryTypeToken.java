/*
 * A Gson TypeToken that keeps the generic type List<String>, so Gson can read JSON into a list of
 * strings.
 */
package com.mx.talbetia.lord.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SearchHistoryTypeToken extends TypeToken<List<String>>
{
    final SearchActivity activity;
    
    SearchHistoryTypeToken(SearchActivity activity)
    {
        this.activity = activity;
    }
}
