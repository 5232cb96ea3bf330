/*
 * Carries an activity class, an integer code and a string extra in public fields, all three set by
 * the constructor as passed.
 */
package com.belderix.iydcore.event.activity;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityExtraEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public int code;
    public String extra;

    public ActivityExtraEvent(Class<? extends Activity> pActivityClass, int pCode, String pExtra) {
        this.activityClass = pActivityClass;
        this.code = pCode;
        this.extra = pExtra;
    }
}
