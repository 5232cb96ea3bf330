/*
 * Pairs an activity class with a book id string, both set by the constructor in public fields.
 */
package com.belderix.iydcore.event.book;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class BookClassEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public String bookId;

    public BookClassEvent(Class<? extends Activity> aActivityClass, String aBookId) {
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
    }
}
