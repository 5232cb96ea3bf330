/*
 * Carries an action string, a target activity class and an autoFinish flag in public fields, all
 * filled by the only constructor, which also sets the tag.
 */
package com.belderix.iydcore.event.navigation;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityOpenEvent extends BaseEvent {

    public boolean autoFinish;

    public String action;

    public Class<? extends Activity> targetActivity;

    /**
     * Always tag 0.
     */
    public ActivityOpenEvent(String action, boolean autoFinish, Class<? extends Activity> activity) {
        this.action = action;
        this.autoFinish = autoFinish;
        this.targetActivity = activity;
        tag = 0;
    }

}
