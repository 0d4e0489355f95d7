package com.mx.talbetia.lord;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import shopserver.ShopServer;

/** Starts the server stand-in with its own data for each test and points the app at it. */
public abstract class ShopTestSupport {
	protected ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer(0, ShopServer.defaultData());
		AppConfig.serverUrl = server.baseUrl;
		AppCache.userInfo = null;
	}

	/** Stops the picture loads still running, so none of them ends in the next test. */
	@After
	public void stopServer() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().stop();
		}
		server.stop();
	}

	/** Signs the stand-in's user 13800000001 in, as a login would. */
	protected void logIn() {
		AppCache.userInfo = new LinkedTreeMap<>();
		AppCache.userInfo.put("token", server.login("13800000001"));
	}

	/** Starts the activity with the intent and waits for its first loads. */
	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		waitForLoads();
		return activity;
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The list's row at the position, built by its adapter. */
	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Runs the main looper until every request has been answered and its callbacks have run. */
	public static void waitForLoads() {
		long end = System.currentTimeMillis() + 15000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		} while ((RequestTask.isBusy() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
