/*
 * Handles a SwitchUserEvent on a background thread. It saves the event's uid as the current user
 * id in preferences and, when a login asked for the switch, posts LoginFinishEvent.
 */
package com.belderix.iyd.iydaction.iyduser;

import android.content.Context;

import com.belderix.iydcore.event.user.LoginFinishEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.IydLog;

/** Makes the app the user's, and ends the login that asked for it. */
public class SwitchUserAction extends BaseAction {

    public SwitchUserAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SwitchUserEvent event) {
        // Answers share this event class but carry a non-zero tag, so only requests switch the
        // user.
        if (!event.isValid()) return;
        IydLog.i("SwitchUser", "switch to user " + event.uid);
        PrefsHelper.put(SPKey.USER_ID, event.uid);
        if (event.login) {
            mEventBus.post(new LoginFinishEvent());
        }
    }
}
