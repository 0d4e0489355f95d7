package com.mx.talbetia.lord;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.net.task.RequestTask;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;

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
