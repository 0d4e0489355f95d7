/*
 * Covers the message box: a logged-in user's question sent through the consult dialog, an empty or
 * cancelled question, and a store's own messages chosen by AppConfig.uid. Questions go through
 * consult, which opens the dialog and fills its text box. The test then presses a dialog button
 * and waits for loads. It checks both the reloaded list and, through asks, what the server's data
 * recorded.
 */
package com.mx.talbetia.lord.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.MessageBoxActivity;
import com.mx.store8611.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest extends InfoTestBase {
	/**
	 * Reads the title text of the row bound at the given position.
	 */
	private static String title(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.message_title)).getText().toString();
	}

	/**
	 * Leaves the dialog open with its text filled, so the caller decides which button to press.
	 */
	private static AlertDialog consult(MessageBoxActivity activity, String text) {
		activity.findViewById(R.id.consult_btn).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.input_dialog_text)).setText(text);
		return dialog;
	}

	/**
	 * Counts the asks stored for the first user in the server's data, which is how a sent question
	 * is seen on the server side.
	 */
	private int asks() {
		return server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("asks").size();
	}

	@Test
	public void questionSentIsListedAfterTheReload() {
		logIn();
		Intent intent = tapOnHome(R.id.quick_message_ima, false);
		MessageBoxActivity activity = open(MessageBoxActivity.class, intent);
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		// Two messages before asking; after the reload the sent question comes first of three.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Holiday hours", title(list, 0));
		consult(activity, "Do you deliver to the airport?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForLoads();
		list = (ListView) activity.findViewById(R.id.message_listview);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Do you deliver to the airport?", title(list, 0));
		assertEquals(1, asks());
	}

	@Test
	public void emptyQuestionSendsNothingAndCancelCloses() {
		logIn();
		MessageBoxActivity activity = open(MessageBoxActivity.class, new Intent().putExtra("FROM_LAY", "shop_message"));
		consult(activity, "").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitForLoads();
		// A sent empty question would be refused by the server, with the failure toast.
		assertEquals(0, ShadowToast.shownToastCount());
		// Cancelling with text typed must send nothing either, so asks stays at zero.
		consult(activity, "Hello?").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForLoads();
		assertEquals(0, asks());
	}

	@Test
	public void storeMessagesAreTheStoresOwn() {
		// Store messages are picked by AppConfig.uid: store s1 has one, store s2 has none.
		AppConfig.uid = "s1";
		MessageBoxActivity activity = open(MessageBoxActivity.class, new Intent().putExtra("FROM_LAY", "store_message"));
		ListView list = (ListView) activity.findViewById(R.id.message_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Fresh arrivals", title(list, 0));
		AppConfig.uid = "s2";
		activity = open(MessageBoxActivity.class, new Intent().putExtra("FROM_LAY", "store_message"));
		// Store s2 has no messages, so the empty view shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.no_message).getVisibility());
		// asking needs a logged-in user
		activity.findViewById(R.id.consult_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
