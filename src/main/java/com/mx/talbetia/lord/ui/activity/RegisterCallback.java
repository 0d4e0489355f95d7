/*
 * Handles the registration result on the register screen. Code 1000 starts a LoginTask with the
 * same phone and password, and AutoLoginCallback handles its result. Code 1002 reports that the
 * user already exists. Any other code, or a failure, shows the registration-failed toast.
 */
package com.mx.talbetia.lord.ui.activity;

import android.widget.Toast;

import com.mx.talbetia.lord.callback.LoadCallback;
import com.mx.talbetia.lord.net.api.LoginTask;
import com.mx.talbetia.lord.net.api.RegisterTask;
import com.mx.store8611.R;

class RegisterCallback implements LoadCallback
{
    final RegisterActivity activity;
    /**
     * The task that ran the registration, whose code field is read when the callback fires.
     */
    private final RegisterTask response;
    
    RegisterCallback(RegisterActivity activity, RegisterTask response, String phone, String password)
    {
        this.activity = activity;
        this.response = response;
        this.phone = phone;
        this.password = password;
    }

    private final String phone;
    private final String password;

    @Override
    public void onFailure()
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess()
    {
        if(response.code == 1000)
        {
            // Log in right away with the new account
            LoginTask loginTask = new LoginTask(activity.getResources().getString(R.string.registration_successful), activity, null, LoginTask.request(phone, password));
            // The login task goes to its own callback so the callback can read the login code.
            // This callback goes too, so it can reach the register screen.
            loginTask.execute(new AutoLoginCallback(this, loginTask, phone, password));
            return;
        }
        if(response.code == 1002)
            Toast.makeText(activity, activity.getResources().getString(R.string.user_already_exists), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, activity.getResources().getString(R.string.registration_failed), Toast.LENGTH_SHORT).show();
    }
}
