package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/** Asks for the switch to the user uid; login is true when a login asks for it. */
public class SwitchUserEvent extends BaseEvent {

    public String uid;

    public boolean login;

    public SwitchUserEvent(String uid, boolean login) {
        this.uid = uid;
        this.login = login;
    }
}
