/*
 * The start command's runner: starts the shop server stand-in (stubs/server), opens
 * HomeShopActivity under Robolectric, waits for its loads and prints the texts of the visible
 * views. With -Dshop.taps="text1,text2" it then taps the visible view showing each text in turn
 * (following any screen that opens) and prints the screen after each tap.
 */
package shoplauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopLauncher {
	@Test
	public void start() throws Exception {
		ShopServer server = new ShopServer(0, ShopServer.defaultData());
		AppConfig.serverUrl = server.baseUrl;
		try {
			Activity activity = Robolectric.buildActivity(HomeShopActivity.class).setup().get();
			ShopTestSupport.waitForLoads();
			print(activity);
			for (String tap : System.getProperty("shop.taps", "").split(",")) {
				if (tap.trim().isEmpty()) {
					continue;
				}
				View view = find(activity.getWindow().getDecorView(), tap.trim());
				System.out.println("---- tap \"" + tap.trim() + "\"" + (view == null ? ": not on the screen" : ""));
				if (view == null) {
					continue;
				}
				view.performClick();
				ShopTestSupport.waitForLoads();
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup().get();
					ShopTestSupport.waitForLoads();
				}
				print(activity);
			}
		} finally {
			server.stop();
		}
	}

	private static void print(Activity activity) {
		System.out.println("==== " + activity.getClass().getSimpleName());
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		for (String text : texts) {
			System.out.println(text);
		}
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() != 0) {
			texts.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return clickable(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view itself when it takes taps, else its nearest parent that does. */
	private static View clickable(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners()) {
				return v;
			}
		}
		return view;
	}
}
