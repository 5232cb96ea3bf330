/*
 * Bundles an activity class, an integer code and an array of id strings; the constructor stores
 * the array reference itself, not a copy.
 */
package com.belderix.iydcore.event.activity;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityIdsEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public int code;
    public String[] ids;

    public ActivityIdsEvent(Class<? extends Activity> aActivityClass, int aCode, String[] aIds) {
        this.activityClass = aActivityClass;
        this.code = aCode;
        this.ids = aIds;
    }
}
