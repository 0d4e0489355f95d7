/*
 * Snap-up goods screen: loadGoods sends a BUYEARLY request, and SnapUpLoadCallback receives its
 * result together with this activity. SnapUpAdapter draws each goods with its price, discount and
 * time left. timeLeft measures the time left from startTime, taken once in onCreate, minus
 * elapsedSeconds. onDestroy sets timerStopped and clears the handler's queued messages with what
 * 1. The scroll listener and the timer handler are also given this activity.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.exception.MyApplication;
import com.mx.talbetia.lord.common.util.JsonUtil;
import com.mx.talbetia.lord.common.util.TextUtil;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.task.async.mall.SnapUpResponse;
import com.mx.store8611.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 抢购：早购商品列表，显示剩余时间并每秒倒计时，滑到底部加载下一页
 * */
public class StartSnapUpActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	ListView listView;
	View loadingView;
	View noMoreView;
	SnapUpAdapter adapter;
	/**
	 * Created in onCreate as a SnapUpTimerHandler; onDestroy removes its messages with what 1.
	 */
	Handler handler;
	boolean isLoading = false;
	boolean hasMore = false;
	/** Seconds counted by the tick since startTime; the time left shown is measured from both. */
	int elapsedSeconds = 0;
	/**
	 * Set only in onDestroy, before the handler's queue is cleared.
	 */
	boolean timerStopped = false;
	/**
	 * Wall-clock time in ms when the screen was created; end times are measured against it, not
	 * against the time of each redraw.
	 */
	private long startTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_snap_up);
		backLayout = (RelativeLayout) findViewById(R.id.snapup_back_layout);
		backLayout.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.snapup_list);
		loadingView = findViewById(R.id.snapup_loading);
		noMoreView = findViewById(R.id.snapup_no_more);
		listView.setOnScrollListener(new SnapUpScrollListener(this));
		handler = new SnapUpTimerHandler(this);
		startTime = System.currentTimeMillis();
		// The first page replaces the cached list; a scroll waits until it has come.
		isLoading = true;
		// Empty id and action ask for the first page.
		loadGoods("", "", (ViewGroup) findViewById(R.id.snapup_content), true);
	}

	@Override
	protected void onDestroy() {
		timerStopped = true;
		// Drops any queued message with what 1, so none is delivered after the activity is
		// destroyed.
		handler.removeMessages(1);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == backLayout) {
			finish();
		}
	}

	/** Asks for a page of snap-up goods: after the goods id with "DOWN", or the first page. */
	void loadGoods(String id, String action, ViewGroup container, boolean refresh) {
		HashMap<String, Object> param = new HashMap<>();
		param.put("mid", AppConfig.mid);
		param.put("id", id);
		param.put("action", action);
		HashMap<String, Object> service = new HashMap<>();
		service.put("request", "BUYEARLY");
		service.put("param", param);
		String jsonString = JsonUtil.toJson(service);
		// The task gets !refresh, so the first load (refresh true) passes false.
		SnapUpResponse requestTask = new SnapUpResponse("", this, container, jsonString, !refresh);
		requestTask.execute(new SnapUpLoadCallback(this, requestTask));
	}

	/** The time left until the end (ms since epoch, as text), as the row shows it. */
	String timeLeft(Object endTime) {
		long left;
		try {
			// Seconds to the end: e.g. an end time 90,061,000 ms after startTime with
			// elapsedSeconds 0 gives 90061, shown as 1 day, 1 hour, 1 minute, 1 second.
			left = (Long.parseLong(String.valueOf(endTime)) - startTime) / 1000 - elapsedSeconds;
		} catch (NumberFormatException e) {
			// An end time that is not a whole number, or missing (read as "null"), counts as
			// ended.
			left = 0;
		}
		if (left <= 0) {
			return getString(R.string.snapup_ended);
		}
		// Days are whole 86400 s blocks; hours, minutes and seconds are the total taken modulo 24,
		// 60 and 60.
		return getString(R.string.snapup_time_left, left / 86400, left / 3600 % 24, left / 60 % 60, left % 60);
	}

	/**
	 * Draws rows from LinkedTreeMap entries. It keeps a reference to the list it is given, so
	 * changes to that list show after notifyDataSetChanged.
	 */
	class SnapUpAdapter extends BaseAdapter {
		final StartSnapUpActivity activity;
		final Context context;
		final ArrayList<LinkedTreeMap<String, Object>> goodsList;

		SnapUpAdapter(Context context, ArrayList<LinkedTreeMap<String, Object>> goodsList) {
			this.activity = StartSnapUpActivity.this;
			this.context = context;
			this.goodsList = goodsList;
		}

		@Override
		public int getCount() {
			// A null list shows no rows.
			return goodsList == null ? 0 : goodsList.size();
		}

		@Override
		public Object getItem(int position) {
			return goodsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, so every view state below is set in both branches.
			View row = convertView != null ? convertView
					: LayoutInflater.from(context).inflate(R.layout.snap_up_item, parent, false);
			LinkedTreeMap<String, Object> goods = goodsList.get(position);
			String symbol = getString(R.string.currency_symbol);
			((TextView) row.findViewById(R.id.snapup_item_name)).setText(TextUtil.text(goods, "name"));
			TextView price = (TextView) row.findViewById(R.id.snapup_item_price);
			price.setText(symbol + TextUtil.text(goods, "price"));
			TextView discount = (TextView) row.findViewById(R.id.snapup_item_dprice);
			// With a discount price the old price is struck through; without one the flag is
			// cleared, because a recycled row may still carry it.
			if (TextUtil.text(goods, "dprice").length() != 0) {
				discount.setVisibility(View.VISIBLE);
				discount.setText(symbol + TextUtil.text(goods, "dprice"));
				price.setPaintFlags(price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				discount.setVisibility(View.GONE);
				price.setPaintFlags(price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
			((TextView) row.findViewById(R.id.snapup_item_time)).setText(timeLeft(goods.get("endtime")));
			ImageView pic = (ImageView) row.findViewById(R.id.snapup_item_pic);
			// The row is redrawn every second: the picture is asked for only when it changes.
			if (TextUtil.text(goods, "pic").length() != 0 && !TextUtil.text(goods, "pic").equals(pic.getTag())) {
				pic.setTag(TextUtil.text(goods, "pic"));
				MyApplication.getInstance().imageLoader.displayImage(TextUtil.text(goods, "pic"), pic,
						MyApplication.getInstance().imageOptions, new ImageLoadListener(activity, ImageView.ScaleType.FIT_CENTER));
			}
			TextView buy = (TextView) row.findViewById(R.id.snapup_item_buy);
			// New listeners are made on each redraw so a recycled row acts for its current
			// position.
			buy.setOnClickListener(new SnapUpItemClickListener(this, buy, position));
			RelativeLayout layout = (RelativeLayout) row.findViewById(R.id.snapup_item_layout);
			layout.setOnClickListener(new SnapUpLayoutClickListener(this, layout, position));
			return row;
		}
	}
}
