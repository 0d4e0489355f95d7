/*
 * Turns a speech recognition result into a product or store search. It takes the first recognized
 * string and drops its last character. Unless the keyword is already present, it puts the keyword
 * at the front of the saved search history and saves the history as JSON under "search". It then
 * opens the goods list with the keyword and a source flag taken from the type spinner. An empty
 * keyword only shows a toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.List;

class SearchVoiceResultListener implements DialogRecognitionListener {
    final SearchActivity activity;

    SearchVoiceResultListener(SearchActivity activity) { this.activity = activity; }

    public void onResults(Bundle results) {
        ArrayList<String> result = null;
        // A null bundle or a missing "results_recognition" list makes the method return without
        // doing anything.
        if (results != null) result = results.getStringArrayList("results_recognition");
        if (result != null)
        {
            if (result.size() > 0)
            {
                // Keeps all but the last character, so a five-character result yields four
                // characters; a one-character result becomes empty and leads to the toast below.
                activity.keyword = result.get(0).substring(0, result.get(0).length() - 1);
                if (activity.keyword.length() == 0)
                {
                    Toast.makeText(activity, activity.getResources().getString(R.string.declare_search_commodity_name), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (AppCache.searchHistory != null && AppCache.searchHistory.size() != 0)
                    {
                        // The loop bound is taken before the list is replaced, so the copy below
                        // reads only the old entries.
                        int vnLoop = AppCache.searchHistory.size();
                        List<String> vlSearch = new ArrayList<String>();
                        // The loop stops at the first match and leaves the history unchanged.
                        for (int i = 0; i < vnLoop; i++)
                        {
                            if (!AppCache.searchHistory.get(i).equals(activity.keyword))
                            {
                                // Reaching the last index without a match means the keyword is
                                // new; the copy puts it first, so history [a, b] with keyword c
                                // becomes [c, a, b].
                                if (i == vnLoop - 1)
                                {
                                    for (int j = 0; j < vnLoop + 1; j++)
                                    {
                                        if (j == 0)
                                        {
                                            vlSearch.add(activity.keyword);
                                        }
                                        else
                                        {
                                            vlSearch.add(AppCache.searchHistory.get(j - 1));
                                        }
                                    }
                                    // The list object is replaced rather than updated, then saved
                                    // to preferences as JSON so the history is kept across
                                    // launches.
                                    AppCache.searchHistory = vlSearch;
                                    String valSearch = JsonUtil.toJson(AppCache.searchHistory);
                                    PreferenceHelper.getInstance().getEditor()
                                            .putString("search", valSearch).commit();
                                }
                            }
                            else
                            {
                                break;
                            }
                        }
                    }
                    else
                    {
                        // The first search, or one after the history was emptied, starts a
                        // one-entry history and saves it the same way.
                        AppCache.searchHistory = new ArrayList<String>();
                        AppCache.searchHistory.add(activity.keyword);
                        String valSearch = JsonUtil.toJson(AppCache.searchHistory);
                        PreferenceHelper.getInstance().getEditor()
                                .putString("search", valSearch).commit();
                    }
                    Intent loSearchIntent = new Intent(activity, CommonGoodsListActivity.class);
                    loSearchIntent.putExtra("wd", activity.keyword);
                    // Same rule as for history taps: 2 for the store type and 1 for any other
                    // spinner choice.
                    if (activity.typeSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.type_store)))
                    {
                        loSearchIntent.putExtra("from", 2);
                    }
                    else
                    {
                        loSearchIntent.putExtra("from", 1);
                    }
                    activity.startActivity(loSearchIntent);
                }
            }
        }
    }
}
