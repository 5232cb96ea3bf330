/*
 * Holds an activity class with a boxed id and timestamp. All three are set by the constructor and
 * read back only through getters; there are no setters and no tag assignment.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class ActivityIdEvent extends BaseEvent {

    private Class<? extends Activity> activityClass;

    /**
     * Boxed Long, so it holds null when the caller passes null, and unboxing the getter result
     * would then throw.
     */
    private Long id;

    private Long timestamp;

    public ActivityIdEvent(Class<? extends Activity> activityClass, Long id, Long timestamp) {
        this.activityClass = activityClass;
        this.id = id;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

}
