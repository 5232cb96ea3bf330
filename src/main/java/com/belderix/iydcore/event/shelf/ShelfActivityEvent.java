/*
 * Carries just an activity class in a public field, with no tag assigned here.
 */
package com.belderix.iydcore.event.shelf;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfActivityEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;

    public ShelfActivityEvent(Class<? extends Activity> aActivityClass) {
        this.activityClass = aActivityClass;
    }
}
