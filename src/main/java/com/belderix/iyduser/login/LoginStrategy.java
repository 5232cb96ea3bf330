package com.belderix.iyduser.login;

import android.content.Intent;

import java.util.Map;

/** One sign-in provider: signs the user in and tells the listener the result. */
public interface LoginStrategy {

    void login();

    void setListener(LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The provider's answer broadcast to the login screen. */
    void handleIntent(Intent intent);

    /** The app server's login parameters for the result. */
    Map<String, String> getLoginParams(LoginResult loginResult);

    boolean isAvailable();
}
