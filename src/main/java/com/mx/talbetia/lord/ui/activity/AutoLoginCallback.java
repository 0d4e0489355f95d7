/*
 * Handles the result of the login that runs right after a registration, using the registering
 * screen for its toasts. A login counts as done only when the task's code is 1000 and the cached
 * user info holds a non-empty token. In that case it saves the phone and password to preferences
 * and closes the screen. Any other result shows a toast and leaves the screen open.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.common.util.PreferenceHelper;
import com.mx.talbetia.lord.data.AppCache;
import com.mx.talbetia.lord.net.api.LoginTask;
import com.mx.store8611.R;

class AutoLoginCallback implements LoadCallback
{
    /**
     * Gives access to the register screen, which supplies the toast context and is the screen that
     * gets finished.
     */
    final RegisterCallback registerCallback;
    private final LoginTask response;
    
    AutoLoginCallback(RegisterCallback registerCallback, LoginTask response, String phone, String password)
    {
        this.registerCallback = registerCallback;
        this.response = response;
        this.phone = phone;
        this.password = password;
    }

    private final String phone;
    private final String password;

    @Override
    public void onFailure()
    {
        Toast.makeText(registerCallback.activity, registerCallback.activity.getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        if(response.code == 1000)
        {
            // A null user map, a missing token and an empty token string all end up here, even
            // though the code was 1000.
            if(AppCache.userInfo == null || AppCache.userInfo.get("token") == null || AppCache.userInfo.get("token").length() == 0)
            {
                Toast.makeText(registerCallback.activity, registerCallback.activity.getResources().getString(R.string.login_failed2), Toast.LENGTH_SHORT).show();
                return;
            } else
            {
                // Each key is committed on its own, and both are written before the screen is
                // finished.
                PreferenceHelper.getInstance().getEditor().putString("phone_account", phone).commit();
                PreferenceHelper.getInstance().getEditor().putString("pwd_account", password).commit();
                registerCallback.activity.finish();
                return;
            }
        } else
        {
            Toast.makeText(registerCallback.activity, registerCallback.activity.getResources().getString(R.string.login_failed2), Toast.LENGTH_SHORT).show();
            return;
        }
    }
}
