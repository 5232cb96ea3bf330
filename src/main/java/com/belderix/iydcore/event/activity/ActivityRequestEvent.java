/*
 * Carries an activity class and an integer code, with no further payload, both set by the
 * constructor.
 */
package com.belderix.iydcore.event.activity;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityRequestEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public int code;

    public ActivityRequestEvent(Class<? extends Activity> aActivityClass, int aCode) {
        this.activityClass = aActivityClass;
        this.code = aCode;
    }
}
