package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/** The login has switched to its user, or was cancelled. */
public class LoginFinishEvent extends BaseEvent {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }
}
