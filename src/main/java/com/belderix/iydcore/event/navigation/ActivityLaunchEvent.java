/*
 * Carries a request to start an activity. The two-argument constructor fills action and
 * activityClass and sets tag 0, while the empty one sets tag 1 and leaves both fields null.
 */
package com.belderix.iydcore.event.navigation;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityLaunchEvent extends BaseEvent {

    public String action;

    public Class<? extends Activity> activityClass;

    public ActivityLaunchEvent(String action, Class<? extends Activity> activityClass) {
        tag = 0;
        this.action = action;
        this.activityClass = activityClass;
    }

    public ActivityLaunchEvent() {
        tag = 1;
    }

}
