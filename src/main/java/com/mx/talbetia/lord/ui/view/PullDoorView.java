package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 上拉门式广告层：盖在页面上，向上拉过高度的三分之一松手后滑走并隐藏，否则弹回原处
 * */
public class PullDoorView extends RelativeLayout {
	private final Scroller scroller;
	private float downY;
	private boolean closing;

	public PullDoorView(Context context) {
		this(context, null);
	}

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		setClickable(true);
	}

	/** The ad picture the layer shows. */
	public void setBgImage(Bitmap bitmap) {
		setBackground(new BitmapDrawable(getResources(), bitmap));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollTo(0, (int) Math.max(0, downY - event.getY()));
			return true;
		case MotionEvent.ACTION_UP:
			closing = getScrollY() > getHeight() / 3;
			scroller.startScroll(0, getScrollY(), 0, (closing ? getHeight() : 0) - getScrollY(), 400);
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else if (closing) {
			closing = false;
			setVisibility(View.GONE);
		}
	}
}
