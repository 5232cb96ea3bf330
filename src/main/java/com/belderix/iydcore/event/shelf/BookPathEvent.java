/*
 * Carries a title and a book path with an activity class under tag 0.
 */
package com.belderix.iydcore.event.shelf;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class BookPathEvent extends BaseEvent {

    public Class<? extends Activity> activityClass;
    public String title, bookPath;

    public BookPathEvent(Class<? extends Activity> aActivityClass, String aTitle, String aBookPath) {
        this.activityClass = aActivityClass;
        this.title = aTitle;
        this.bookPath = aBookPath;
        tag = 0;
    }

    /**
     * Sets only the tag, to whatever the caller passes, leaving activityClass, title and bookPath
     * null.
     */
    public BookPathEvent(int aTag) {
        this.tag = aTag;
    }
}
