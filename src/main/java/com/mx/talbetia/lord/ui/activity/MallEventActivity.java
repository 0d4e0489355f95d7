/*
 * Shows one mall event. onCreate binds the title, time, picture, info and goods views, then sends
 * an EVENT request for the event whose id came with the intent. MallEventCallback receives the
 * reply; it is given this activity and the task, and the views and the fields for the event data,
 * goods list and adapter are package-visible. loadImage lets that code show a picture with a
 * chosen scale type.
 */
package com.mx.talbetia.lord.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.adapter.ProductListAdapter;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.EventDetailTask;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商城活动详情：标题、时间、图片、介绍和活动商品
 * */
public class MallEventActivity extends BaseActivity implements OnClickListener {

	LinkedTreeMap<String, Object> eventData;
	ArrayList<LinkedTreeMap<String, Object>> goodsList;
	View goodsTitleView, goodsDividerView;
	ProductListAdapter goodsAdapter;
	ListView goodsListView;
	TextView titleText, timeText, infoText;
	ImageView picImage;
	String picUrl = "";
	/** The info cut to 30 characters. */
	String summary = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_event);
		((TextView) findViewById(R.id.title_name)).setText(getResources().getString(R.string.info_mall_events));
		findViewById(R.id.back_btn).setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.event_detail_title);
		timeText = (TextView) findViewById(R.id.event_detail_time);
		picImage = (ImageView) findViewById(R.id.event_detail_pic);
		infoText = (TextView) findViewById(R.id.event_detail_info);
		goodsTitleView = findViewById(R.id.event_goods_title);
		goodsDividerView = findViewById(R.id.event_goods_divider);
		goodsListView = (ListView) findViewById(R.id.event_goods_listview);
		String id = getIntent().getStringExtra("id");
		// A missing id is sent as an empty string, not as null.
		loadEvent(id == null ? "" : id);
	}

	//根据ID加载活动
	private void loadEvent(String id) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("id", id);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "EVENT");
		service.put("param", param);
		// The service map, with mid and id as its param, is turned into JSON and handed to the
		// task as the request body.
		EventDetailTask task = new EventDetailTask("", this, (ViewGroup) findViewById(R.id.event_layout),
				JsonUtil.toJson(service));
		task.execute(new MallEventCallback(this, task));
	}

	/**
	 * The picture goes through the shared application image loader with its shared options, and
	 * ImageScaleTypeListener is given the wanted scale type.
	 */
	void loadImage(String url, ImageView view, ImageView.ScaleType scaleType) {
		MyApplication.getInstance().imageLoader.displayImage(url, view, MyApplication.getInstance().imageOptions,
				new ImageScaleTypeListener(this, scaleType));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_btn) {
			finish();
		}
	}
}
