package com.mx.talbetia.lord.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the home activity and drives its views as a user would. */
public abstract class HomeTestBase extends ShopTestSupport {
	ActivityController<HomeShopActivity> controller;
	HomeShopActivity activity;

	HomeShopActivity start() {
		controller = Robolectric.buildActivity(HomeShopActivity.class).setup();
		activity = controller.get();
		waitForLoads();
		return activity;
	}

	@After
	public void destroy() {
		PreferenceHelper.getInstance().getEditor().remove("guang_gao").commit();
		if (controller != null) {
			controller.destroy();
		}
	}

	String text(int id) {
		return text(activity, id);
	}

	/** The banner pager, once its pictures are loaded (its loading runs on a thread of its own). */
	ViewPager banners() throws InterruptedException {
		ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.view_pager_content)).getChildAt(0);
		for (int i = 0; i < 500 && pager.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return pager;
	}

	/** Lays the view out again where it is, as the next frame would. */
	static void layout(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
		view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	/** Scrolls the list to the item and lets it come to rest, as a user's fling does. */
	static void scrollTo(ListView list, int position) {
		list.setSelection(position);
		layout(list);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitForLoads();
	}

	static void scrollToEnd(ListView list) {
		scrollTo(list, list.getCount() - 1);
	}

	/** Pulls the view down by 300 px and lets go. */
	static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 310}, {MotionEvent.ACTION_UP, 310}}) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
		}
		waitForLoads();
	}

	static int goodsCount(ListView list) {
		return list.getCount() - 2;
	}

	Intent tap(int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}
}
