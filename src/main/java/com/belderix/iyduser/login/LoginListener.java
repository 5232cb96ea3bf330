package com.belderix.iyduser.login;

public interface LoginListener {

    /** May be called on any thread. */
    void onLoginResult(LoginResult loginResult);
}
