/*
 * Search entry screen: the listeners made here get this activity and read or write its fields,
 * such as searchEdit, typeSpinner and keyword. The history is read once in onCreate from
 * preferences into the shared AppCache.searchHistory, and each onResume shows that list. Opening
 * with "from" set to "B" starts voice input at once.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.List;

/**
 * 搜索页：输入或语音说出商品、店铺的名字，选择类型后打开搜索结果；显示和清空搜索历史
 * */
public class SearchActivity extends BaseActivity {
	View rootLayout;
	EditText searchEdit;
	Spinner typeSpinner;
	View historyLayout;
	ListView historyListView;
	View clearButton;
	/** The searched words, latest first: AppCache.searchHistory as shown. */
	List<String> historyList;
	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		rootLayout = findViewById(R.id.search_root);
		searchEdit = (EditText) findViewById(R.id.search_edit);
		typeSpinner = (Spinner) findViewById(R.id.search_type_spinner);
		historyLayout = findViewById(R.id.search_history_layout);
		historyListView = (ListView) findViewById(R.id.search_history_list);
		clearButton = findViewById(R.id.search_clear_button);

		// Added on the root, so it runs on every layout pass of the whole screen.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SearchLayoutListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this));
		historyListView.setOnItemClickListener(new SearchItemClickListener(this));
		historyListView.setOnScrollListener(new SearchScrollListener(this));
		clearButton.setOnClickListener(new ClearSearchHistoryListener(this));

		// The saved JSON under "search" is parsed with SearchHistoryTypeToken as the target type;
		// a null result is handled in onResume as no history.
		AppCache.searchHistory = JsonUtil.fromJson(
				PreferenceHelper.getInstance().getPreferences().getString("search", ""), new SearchHistoryTypeToken(this));
		// "B".equals also covers a missing extra, which opens no voice dialog.
		if ("B".equals(getIntent().getStringExtra("from"))) {
			BaiduASRDigitalDialog voiceDialog = new BaiduASRDigitalDialog(this, new Bundle());
			voiceDialog.setDialogRecognitionListener(new SearchVoiceResultListener(this));
			voiceDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A search made here puts its word in front of the history, so it is shown again on return.
		historyList = AppCache.searchHistory;
		// A null or empty list hides both the history block and its clear button.
		if (historyList != null && historyList.size() != 0) {
			// A new adapter on each resume picks up words added while the screen was away.
			historyListView.setAdapter(new ArrayAdapter<String>(this, R.layout.search_history_item, historyList));
			historyLayout.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
		}
	}
}
