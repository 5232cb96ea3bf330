package com.belderix.iydtools.app;

import android.content.Context;

import de.greenrobot.event.EventBus;

/** An action answers the events it subscribes to on the app's bus and posts its results there. */
public class BaseAction {

    protected IydBaseApplication mIydApp;

    protected EventBus mEventBus;

    public BaseAction(Context context) {
        mIydApp = (IydBaseApplication) context.getApplicationContext();
        mEventBus = mIydApp.getEventBus();
    }
}
