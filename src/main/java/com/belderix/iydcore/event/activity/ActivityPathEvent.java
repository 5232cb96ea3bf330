/*
 * Carries an activity class and a text string; code is not set by the constructor, so it stays 0
 * unless a sender assigns it.
 */
package com.belderix.iydcore.event.activity;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityPathEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public String text;
    public int code;

    public ActivityPathEvent(Class<? extends Activity> aActivityClass, String aText) {
        this.activityClass = aActivityClass;
        this.text = aText;
    }
}
