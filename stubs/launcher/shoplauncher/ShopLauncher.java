/*
 * The start command's runner: starts the shop server stand-in (stubs/server), opens
 * HomeShopActivity under Robolectric, waits for its loads and prints the texts of the views on the
 * screen (a tall one, 360 by 2400 dp). With -Dshop.taps="text1,text2" it then taps the view showing
 * each text in turn (a list row through its list, in an open popup or dialog when one shows), follows
 * any screen that opens, and back when one closes, and prints the screen after each tap. An entry
 * "hint=text" types the text into the box showing that hint.
 */
package shoplauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ShopLauncher {
	@Test
	public void start() throws Exception {
		ShopServer server = new ShopServer(0, ShopServer.defaultData());
		AppConfig.serverUrl = server.baseUrl;
		try {
			Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
			Deque<Intent> openedBy = new ArrayDeque<>();
			screens.push(Robolectric.buildActivity(HomeShopActivity.class).setup());
			Activity activity = screens.peek().get();
			ShopTestSupport.waitForLoads();
			print(activity);
			for (String tap : System.getProperty("shop.taps", "").split(",")) {
				if (tap.trim().isEmpty()) {
					continue;
				}
				String[] typed = tap.split("=", 2);
				if (typed.length == 2) {
					View box = find(front(activity), typed[0].trim());
					System.out.println("---- type \"" + typed[1] + "\" in \"" + typed[0].trim() + "\"" + (box == null ? ": not on the screen" : ""));
					if (box != null) {
						((TextView) box).setText(typed[1]);
					}
					continue;
				}
				View view = find(front(activity), tap.trim());
				System.out.println("---- tap \"" + tap.trim() + "\"" + (view == null ? ": not on the screen" : ""));
				if (view == null) {
					continue;
				}
				tap(view);
				ShopTestSupport.waitForLoads();
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next != null) {
					screens.peek().pause().stop();
					screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
							.asSubclass(Activity.class), next).setup());
					openedBy.push(next);
				} else if (activity.isFinishing() && screens.size() > 1) {
					// Back to the screen that opened this one, with the result it set.
					Activity done = screens.pop().pause().stop().destroy().get();
					shadowOf(screens.peek().get()).receiveResult(openedBy.pop(), shadowOf(done).getResultCode(),
							shadowOf(done).getResultIntent());
					screens.peek().restart().resume();
					while (screens.peek().get().isFinishing() && screens.size() > 1) {
						screens.pop().pause().stop().destroy();
						openedBy.pop();
						screens.peek().restart().resume();
					}
				}
				activity = screens.peek().get();
				ShopTestSupport.waitForLoads();
				print(activity);
			}
		} finally {
			server.stop();
		}
	}

	/** The open popup's or dialog's view when one shows, else the screen's. */
	private static View front(Activity activity) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			return popup.getContentView();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	private static void print(Activity activity) {
		System.out.println("==== " + activity.getClass().getSimpleName());
		List<String> texts = new ArrayList<>();
		collect(front(activity), texts);
		for (String text : texts) {
			System.out.println(text);
		}
	}

	private static void collect(View view, List<String> texts) {
		if (!shown(view)) {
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
		if (!shown(view)) {
			return null;
		}
		if (view instanceof EditText && text.equals(String.valueOf(((EditText) view).getHint()))) {
			return view;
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

	/** Shown, and of a pager's pages only the current one (the pager need not have scrolled yet). */
	private static boolean shown(View view) {
		if (view.getParent() instanceof ViewPager) {
			ViewPager pager = (ViewPager) view.getParent();
			return view.isShown() && view.getLeft() == pager.getCurrentItem() * pager.getWidth();
		}
		return view.isShown();
	}

	/** A row of a list is tapped through its list; any other view by its click. */
	private static void tap(View view) {
		for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
			if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
				AdapterView<?> list = (AdapterView<?>) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.hasOnClickListeners()) {
				break;
			}
		}
		view.performClick();
	}

	/** The view itself when it takes taps, else its nearest parent that does. */
	private static View clickable(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.hasOnClickListeners() || v.getParent() instanceof AdapterView) {
				return v;
			}
		}
		return view;
	}
}
