/*
 * Carries a book id either with an activity class and an integer position under tag 0, or alone
 * under tag 1, where position stays 0 and activityClass null.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

public class BookPositionEvent extends BaseEvent {
    public Class<?> activityClass;
    public String bookId;
    public int position;

    public BookPositionEvent(Class<?> aActivityClass, int aPosition, String aBookId) {
        tag = 0;
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
        this.position = aPosition;
    }

    public BookPositionEvent(String aBookId) {
        tag = 1;
        this.bookId = aBookId;
    }
}
