/*
 * Carries a book id in two forms told apart by the inherited tag: 0 with an activity class, and 1
 * with only the id, leaving activityClass null.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

public class BookOpenEvent extends BaseEvent {
    public Class<?> activityClass;
    public String bookId;

    public BookOpenEvent(Class<?> aActivityClass, String aBookId) {
        tag = 0;
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
    }

    public BookOpenEvent(String aBookId) {
        tag = 1;
        this.bookId = aBookId;
    }
}
