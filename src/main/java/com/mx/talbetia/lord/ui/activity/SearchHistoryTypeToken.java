package com.mx.talbetia.lord.ui.activity;

import java.util.List;

class SearchHistoryTypeToken extends com.google.gson.reflect.TypeToken<List<String>>
{
    final SearchActivity activity;
    
    SearchHistoryTypeToken(SearchActivity activity)
    {
        this.activity = activity;
    }
}
