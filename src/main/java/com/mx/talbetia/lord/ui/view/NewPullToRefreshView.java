package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mx.store8611.R;

/**
 * 下拉刷新布局：包住一个列表，列表在顶部时向下拉过一定距离后松手即刷新
 * */
public class NewPullToRefreshView extends LinearLayout {
	/** How far the list must be pulled down, in pixels, before letting go refreshes. */
	private static final int PULL_DISTANCE = 120;
	private final TextView header;
	private OnRefreshListener listener;
	private float downY;
	private boolean pulling;
	private boolean refreshing;

	public interface OnRefreshListener {
		void onRefresh(NewPullToRefreshView view);
	}

	public NewPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText(R.string.pull_to_refresh);
		header.setVisibility(View.GONE);
		addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends the refresh the listener started and hides the header. */
	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	private boolean contentAtTop() {
		View content = getChildCount() > 1 ? getChildAt(1) : null;
		if (content instanceof AbsListView) {
			AbsListView list = (AbsListView) content;
			return list.getChildCount() == 0
					|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return content == null || content.getScrollY() == 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && event.getY() - downY > 10 && contentAtTop()) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && event.getY() - downY > 10) {
				header.setVisibility(View.VISIBLE);
				header.setText(event.getY() - downY >= PULL_DISTANCE ? R.string.release_to_refresh : R.string.pull_to_refresh);
			}
			return true;
		case MotionEvent.ACTION_UP:
			pulling = false;
			if (!refreshing && event.getY() - downY >= PULL_DISTANCE && listener != null) {
				refreshing = true;
				header.setText(R.string.refreshing);
				listener.onRefresh(this);
			} else if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
