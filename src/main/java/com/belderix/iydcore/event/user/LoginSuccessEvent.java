package com.belderix.iydcore.event.user;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/** A user has logged in; extra is what the screen that asked for the login handed on. */
public class LoginSuccessEvent extends BaseEvent {

    public String uid;

    public Bundle extra;

    public LoginSuccessEvent(String uid) {
        this.uid = uid;
    }

    public LoginSuccessEvent(String uid, Bundle extra) {
        this.uid = uid;
        this.extra = extra;
    }
}
