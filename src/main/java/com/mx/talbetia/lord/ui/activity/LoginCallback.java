/*
 * Handles the reply to a login request made by LoginActivity. A login counts as successful only
 * when the reply code is 1000 and AppCache.userInfo holds a non-empty token. In that case the
 * phone and password from the activity are saved in preferences and the activity closes; otherwise
 * a short failure toast appears.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.LoginTask;
import com.mx.store8611.R;

class LoginCallback implements LoadCallback {
	final LoginActivity activity;
	private final LoginTask response;

	LoginCallback(LoginActivity activity, LoginTask response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onSuccess() {
		// Logged in: the account is kept for My center and the activity closes.
		if (response.code == 1000 && AppCache.userInfo != null && AppCache.userInfo.get("token") != null
				&& AppCache.userInfo.get("token").length() != 0) {
			PreferenceHelper.getInstance().getEditor().putString("phone_account", activity.phone).commit();
			PreferenceHelper.getInstance().getEditor().putString("pwd_account", activity.password).commit();
			activity.finish();
		} else {
			Toast.makeText(activity, activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure() {
		// A failed request gets its own message, separate from the toast shown when the server
		// rejects the login.
		Toast.makeText(activity, activity.getResources().getString(R.string.login_failed2), Toast.LENGTH_SHORT).show();
	}
}
