/*
 * Covers signing in, registering, the saved account, logging out, the head picture and addresses
 * by driving the screens under Robolectric against the test server. Each test starts from
 * HomeShopActivity's My center tab or opens a screen from an intent, fills EditTexts, clicks and
 * calls waitForLoads before asserting on AppCache, the saved preferences, the server's user record
 * or the views. Sign-in state sits in AppCache.userInfo and the preferences, so the preferences
 * are cleared before each test, and tests that need a user but not the login screen sign in
 * through loggedIn. Screens are made to reload by cycling a held controller through stop, restart
 * and resume.
 */
package com.mx.talbetia.lord.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.gson.internal.LinkedTreeMap;
import com.mx.store8611.R;
import com.mx.talbetia.lord.ShopTestSupport;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.ui.activity.AddressActivity;
import com.mx.talbetia.lord.ui.activity.AddressEditActivity;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.LoginActivity;
import com.mx.talbetia.lord.ui.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, register, My center and addresses, driven from the screens. */
@RunWith(RobolectricTestRunner.class)
public class UserTest extends ShopTestSupport {
	/**
	 * The test user's phone; 123456 signs it in and 654321 does not.
	 */
	private static final String PHONE = "13800000001";
	/**
	 * Kept so a test can cycle My center through its lifecycle, or destroy it and start again.
	 */
	private ActivityController<HomeShopActivity> home;

	@Before
	public void clearSavedAccount() {
		// A phone and password saved by one test would sign the next one in at start, as
		// savedAccountSignsInAgainAtTheNextStart shows, so each test starts with no saved account.
		PreferenceHelper.getInstance().getEditor().clear().commit();
	}

	/**
	 * Waits once for the home screen's first loads and again after switching to the My center tab.
	 */
	private HomeShopActivity openMyCenter() {
		home = Robolectric.buildActivity(HomeShopActivity.class).setup();
		waitForLoads();
		home.get().findViewById(R.id.myCenter_title).performClick();
		waitForLoads();
		return home.get();
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// The check happens before the screen opens; a null intent, when nothing was started,
		// fails here with a NullPointerException.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	private LoginActivity login(Intent intent, String password) {
		// Types the test phone and the given password into the screen that intent opens, then taps
		// login.
		LoginActivity login = start(LoginActivity.class, intent);
		((EditText) login.findViewById(R.id.login_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		waitForLoads();
		return login;
	}

	/** Logged in as the test user without the login screen (its own tests drive that). */
	private void loggedIn() {
		AppCache.userInfo = new LinkedTreeMap<>();
		// The token comes straight from the server, and only the phone is saved, not a password.
		AppCache.userInfo.put("token", server.login(PHONE));
		PreferenceHelper.getInstance().getEditor().putString("phone_account", PHONE).commit();
	}

	private SharedPreferences prefs() {
		return PreferenceHelper.getInstance().getPreferences();
	}

	@Test
	public void loginFromMyCenterFillsIt() {
		HomeShopActivity shop = openMyCenter();
		// Signed out, the button reads the login text and the account line reads tourists.
		assertEquals(shop.getString(R.string.the_login), text(shop, R.id.mycenter_editor_btn));
		assertEquals(shop.getString(R.string.tourists), text(shop, R.id.mall_myaccount_num));
		shop.findViewById(R.id.mycenter_editor_btn).performClick();
		LoginActivity login = login(shadowOf(shop).getNextStartedActivity(), "123456");

		assertTrue(login.isFinishing());
		// A successful login stores a 32-character token and saves both the phone and the
		// password.
		assertEquals(32, AppCache.userInfo.get("token").length());
		assertEquals(PHONE, prefs().getString("phone_account", ""));
		assertEquals("123456", prefs().getString("pwd_account", ""));
		// One unpaid order (online payment, not yet paid) for the counts.
		server.find("users", "phone", PHONE).getAsJsonArray("orders")
				.add(JsonParser.parseString("{\"mstatus\":\"1\",\"type\":\"0\",\"paytype\":\"2\"}"));
		// Cycling home through stop, restart and resume, then waiting, makes My center load again,
		// now signed in and with the added order.
		home.pause().stop().restart().start().resume();
		waitForLoads();
		assertEquals(PHONE, text(shop, R.id.mall_myaccount_num));
		assertEquals(shop.getString(R.string.set_up), text(shop, R.id.mycenter_editor_btn));
		assertEquals("1", text(shop, R.id.mycenter_state_nopay_num));
	}

	@Test
	public void savedAccountSignsInAgainAtTheNextStart() {
		HomeShopActivity shop = openMyCenter();
		shop.findViewById(R.id.mycenter_editor_btn).performClick();
		login(shadowOf(shop).getNextStartedActivity(), "123456");
		// With the screen destroyed and userInfo cleared, only the saved phone and password are
		// left to sign in with.
		home.destroy();
		AppCache.userInfo = null;
		shop = openMyCenter();
		assertEquals(PHONE, text(shop, R.id.mall_myaccount_num));
		// Once signed in again, My center shows the phone and two entries in
		// mall_shopcar_listview.
		assertEquals(2, ((ListView) shop.findViewById(R.id.mall_shopcar_listview)).getAdapter().getCount());
	}

	@Test
	public void wrongPasswordStaysOnLogin() {
		HomeShopActivity shop = openMyCenter();
		// Signed out, My address leads to login too.
		shop.findViewById(R.id.mall_myaddress).performClick();
		LoginActivity login = login(shadowOf(shop).getNextStartedActivity(), "654321");

		// A failed login keeps the screen open, leaves userInfo null and shows the login_failed
		// toast.
		assertFalse(login.isFinishing());
		assertNull(AppCache.userInfo);
		assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registerLogsInAtOnceUnlessThePhoneExists() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_register).performClick();
		// The same intent opens two fresh RegisterActivity screens in turn.
		Intent toRegister = shadowOf(login).getNextStartedActivity();

		RegisterActivity taken = start(RegisterActivity.class, toRegister);
		((EditText) taken.findViewById(R.id.register_phone)).setText(PHONE);
		((EditText) taken.findViewById(R.id.register_password)).setText("secret");
		taken.findViewById(R.id.register_btn).performClick();
		waitForLoads();
		// PHONE already exists, so registering it shows user_already_exists and keeps the screen.
		assertEquals(taken.getString(R.string.user_already_exists), ShadowToast.getTextOfLatestToast());
		assertFalse(taken.isFinishing());

		RegisterActivity fresh = start(RegisterActivity.class, toRegister);
		((EditText) fresh.findViewById(R.id.register_phone)).setText("13800000099");
		((EditText) fresh.findViewById(R.id.register_password)).setText("secret");
		fresh.findViewById(R.id.register_btn).performClick();
		waitForLoads();
		// A new phone registers and signs in at once: the screen finishes, a 32-character token is
		// stored and the phone is saved.
		assertTrue(fresh.isFinishing());
		assertEquals(32, AppCache.userInfo.get("token").length());
		assertEquals("13800000099", prefs().getString("phone_account", ""));
	}

	@Test
	public void logoutFromTheSettingsPopup() {
		loggedIn();
		HomeShopActivity shop = openMyCenter();
		// Signed in, this button opens a settings popup instead of the login screen.
		shop.findViewById(R.id.mycenter_editor_btn).performClick();
		android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.popup_logout).performClick();
		waitForLoads();

		// Logout closes the popup, clears userInfo and the saved phone, and returns My center to
		// its signed-out texts.
		assertFalse(popup.isShowing());
		assertNull(AppCache.userInfo);
		assertEquals("", prefs().getString("phone_account", ""));
		assertEquals(shop.getString(R.string.tourists), text(shop, R.id.mall_myaccount_num));
		assertEquals(shop.getString(R.string.the_login), text(shop, R.id.mycenter_editor_btn));
	}

	@Test
	public void cameraPictureBecomesTheHead() {
		loggedIn();
		HomeShopActivity shop = openMyCenter();
		shop.findViewById(R.id.mall_mycenter_head_image).performClick();
		// The dialog's negative button is the camera choice; it starts ACTION_IMAGE_CAPTURE for a
		// result.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitForLoads();
		Intent camera = shadowOf(shop).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// The result carries an 8 by 8 bitmap in the data extra, where ACTION_IMAGE_CAPTURE
		// returns its thumbnail when no output file is given.
		Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		shadowOf(shop).receiveResult(camera, Activity.RESULT_OK, picture);
		waitForLoads();
		assertNotEquals("", prefs().getString("HeadPortrait", ""));
	}

	@Test
	public void addressAddedAndEditedShowsInTheList() {
		loggedIn();
		HomeShopActivity shop = openMyCenter();
		shop.findViewById(R.id.mall_myaddress).performClick();
		ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
				shadowOf(shop).getNextStartedActivity()).setup();
		waitForLoads();
		ListView rows = list.get().findViewById(R.id.address_listview);
		// The test user starts with one address.
		assertEquals(1, rows.getAdapter().getCount());

		list.get().findViewById(R.id.address_add).performClick();
		AddressEditActivity add = start(AddressEditActivity.class, shadowOf(list.get()).getNextStartedActivity());
		((EditText) add.findViewById(R.id.address_edit_receiver)).setText("Han Mei");
		((EditText) add.findViewById(R.id.address_edit_phone)).setText("13800000002");
		((EditText) add.findViewById(R.id.address_edit_address)).setText("2 River Road");
		((CheckBox) add.findViewById(R.id.address_edit_default)).setChecked(true);
		add.findViewById(R.id.address_edit_save).performClick();
		waitForLoads();
		assertTrue(add.isFinishing());

		// The cycle through restart and resume makes the list load again before its count is read.
		list.pause().stop().restart().start().resume();
		waitForLoads();
		assertEquals(2, rows.getAdapter().getCount());
		// populateItems builds the row views so getChildAt can reach them; the new address is row
		// 1.
		shadowOf(rows).populateItems();
		assertEquals("Han Mei", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());

		rows.getChildAt(1).findViewById(R.id.edit_btn).performClick();
		AddressEditActivity edit = start(AddressEditActivity.class, shadowOf(list.get()).getNextStartedActivity());
		assertEquals("2 River Road", text(edit, R.id.address_edit_address));
		assertTrue(((CheckBox) edit.findViewById(R.id.address_edit_default)).isChecked());
		((EditText) edit.findViewById(R.id.address_edit_address)).setText("3 Lake Road");
		edit.findViewById(R.id.address_edit_save).performClick();
		waitForLoads();
		list.pause().stop().restart().start().resume();
		waitForLoads();
		shadowOf(rows).populateItems();
		// Saving an edit changes the row in place: still two rows, now with 3 Lake Road.
		assertEquals(2, rows.getAdapter().getCount());
		assertEquals("3 Lake Road", ((TextView) rows.getChildAt(1).findViewById(R.id.address)).getText().toString());
	}

	@Test
	public void pickerModeChoosesTheCheckedAddress() {
		loggedIn();
		// A second address is added by sending ADDRESSADD straight to the server with the user's
		// token.
		server.dispatch("{\"request\":\"ADDRESSADD\",\"param\":{\"token\":\"" + AppCache.userInfo.get("token")
				+ "\",\"receiver\":\"Han Mei\",\"phone\":\"13800000002\",\"address\":\"2 River Road\"}}");
		// With the aid extra a1, the list opens as a picker with a1 checked.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("aid", "a1");
		AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
		waitForLoads();
		ListView rows = picker.findViewById(R.id.address_listview);
		shadowOf(rows).populateItems();
		assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.check_box)).isChecked());
		assertEquals("a1", AppCache.selectedAddress.get("aid"));
		// Row 0's view bound again to the second address neither shows nor picks it.
		assertFalse(((CheckBox) rows.getAdapter().getView(1, rows.getChildAt(0), rows).findViewById(R.id.check_box)).isChecked());
		// The selection is still a1 after that rebind.
		assertEquals("a1", AppCache.selectedAddress.get("aid"));

		// Row 1 still shows a2; checking it fills selectedAddress with a2's fields and closes the
		// picker with RESULT_OK.
		rows.getChildAt(1).findViewById(R.id.check_box).performClick();
		assertEquals("a2", AppCache.selectedAddress.get("aid"));
		assertEquals("2 River Road", AppCache.selectedAddress.get("address"));
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
	}
}
