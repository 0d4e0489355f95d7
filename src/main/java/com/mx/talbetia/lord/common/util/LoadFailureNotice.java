package com.mx.talbetia.lord.common.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.store8611.R;

import java.util.List;

/**
 * 加载失败时在页面容器中显示提示
 * */
public class LoadFailureNotice {
	/**
	 * After a failed load, shows the failure notice in the container of the given activity (the
	 * current one when null). Type 1 shows it only while the list has nothing to show.
	 */
	public void show(Activity activity, int containerId, List<?> list, int type) {
		Activity target = activity != null ? activity : AppCache.currentActivity;
		if (target == null || (type == 1 && list != null && list.size() != 0)) {
			return;
		}
		View found = target.findViewById(containerId);
		if (!(found instanceof ViewGroup)) {
			return;
		}
		ViewGroup container = (ViewGroup) found;
		View old = container.findViewWithTag("load_failure");
		if (old != null) {
			container.removeView(old);
		}
		TextView notice = new TextView(target);
		notice.setTag("load_failure");
		notice.setGravity(Gravity.CENTER);
		notice.setText(R.string.load_failure);
		container.addView(notice, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
