/*
 * Re-runs a search from a tapped history entry: it puts the term back in the search box and opens
 * the goods list with that term.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mx.store8611.R;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) { this.activity = activity; }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchEdit.setText(activity.historyList.get(position));

        Intent loIntent = new Intent(activity, CommonGoodsListActivity.class);

        loIntent.putExtra("wd", activity.historyList.get(position));
        // "from" is 2 when the spinner's selected text equals the store type string and 1
        // otherwise; the voice result listener uses the same rule.
        if (activity.typeSpinner.getSelectedItem().toString().equals(activity.getResources().getString(R.string.type_store)))
        {
            loIntent.putExtra("from", 2);
        }
        else
        {
            loIntent.putExtra("from", 1);
        }
        activity.startActivity(loIntent);
    }
}
