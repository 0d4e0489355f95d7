package com.mx.talbetia.sdk.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service: it records page starts and ends and sends nothing.
 */
public class AnalyticsTracker {
	private static AnalyticsTracker instance;
	private final List<String> records = new ArrayList<>();

	public static synchronized AnalyticsTracker getInstance() {
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	public synchronized void trackPageStart(String page, Context context) {
		records.add("start:" + page);
	}

	public synchronized void trackPageEnd(String page, Context context) {
		records.add("end:" + page);
	}

	public synchronized void release() {
		records.clear();
	}
}
