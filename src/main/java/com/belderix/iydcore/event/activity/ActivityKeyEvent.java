/*
 * Carries an activity class and a key string under tag 0; label is left null by the constructor
 * and has to be assigned afterwards.
 */
package com.belderix.iydcore.event.activity;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityKeyEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public String key, label;

    public ActivityKeyEvent(Class<? extends Activity> aActivityClass, String aKey) {
        tag = 0;
        this.activityClass = aActivityClass;
        this.key = aKey;
    }
}
