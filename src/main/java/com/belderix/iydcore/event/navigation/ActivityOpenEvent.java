package com.belderix.iydcore.event.navigation;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityOpenEvent extends BaseEvent {

    public boolean autoFinish;

    public String action;

    public Class<? extends Activity> targetActivity;

    /**
     * The copyData argument is stored in autoFinish; tag is always 0.
     */
    public ActivityOpenEvent(String action, boolean copyData, Class<? extends Activity> activity) {
        this.action = action;
        this.autoFinish = copyData;
        this.targetActivity = activity;
        tag = 0;
    }

}
