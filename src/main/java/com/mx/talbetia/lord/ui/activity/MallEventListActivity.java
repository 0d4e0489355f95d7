/*
 * Lists the mall events. onCreate sets the title and back button, then sends an EVENTLIST request
 * whose param holds only the mall id. MallEventListCallback, given this activity and the task,
 * receives the reply for eventListView. The back button is the only click this class handles.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.shop.EventListTask;
import com.mx.store8611.R;

import java.util.HashMap;

/**
 * 商城活动列表
 * */
public class MallEventListActivity extends BaseActivity implements OnClickListener {

	ListView eventListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_event_list);
		((TextView) findViewById(R.id.title_name)).setText(getResources().getString(R.string.info_mall_events));
		findViewById(R.id.back_btn).setOnClickListener(this);
		eventListView = (ListView) findViewById(R.id.event_listview);
		// The list is requested once per creation; coming back to the activity does not reload it.
		loadEvents();
	}

	//加载活动列表
	private void loadEvents() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "EVENTLIST");
		service.put("param", param);
		EventListTask task = new EventListTask("", this, (ViewGroup) findViewById(R.id.event_list_layout),
				JsonUtil.toJson(service));
		task.execute(new MallEventListCallback(this, task));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
