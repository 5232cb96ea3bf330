/*
 * Carries a book id in three forms told apart by the inherited tag: 0 with an activity class and a
 * showMenu choice, 1 with a BookInfo and a flagged state, and 2 with the id alone.
 */
package com.belderix.iydcore.event.book;

import android.app.Activity;

import com.belderix.iydcore.dao.book.BookInfo;
import com.belderix.iydtools.app.BaseEvent;

public class BookOptionsEvent extends BaseEvent {

    public Class<? extends Activity> activityClass;
    public String bookId;
    public BookInfo bookInfo;
    public boolean flagged;
    public boolean showMenu;

    /**
     * Short form of tag 0: showMenu is set to true here, whereas the three-argument form takes it
     * from the caller.
     */
    public BookOptionsEvent(Class<? extends Activity> aActivityClass, String aBookId) {
        tag = 0;
        this.showMenu = true;
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
    }

    public BookOptionsEvent(Class<? extends Activity> aActivityClass, String aBookId, boolean pShowMenu) {
        tag = 0;
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
        this.showMenu = pShowMenu;
    }

    /**
     * Tag 1 never assigns showMenu, so it keeps the default false.
     */
    public BookOptionsEvent(Class<? extends Activity> aActivityClass, BookInfo aBookInfo, String aBookId, boolean aFlagged) {
        tag = 1;
        this.activityClass = aActivityClass;
        this.bookId = aBookId;
        this.bookInfo = aBookInfo;
        this.flagged = aFlagged;
    }

    /**
     * Tag 2 sets only bookId; activityClass and bookInfo stay null.
     */
    public BookOptionsEvent(String aBookId) {
        tag = 2;
        this.bookId = aBookId;
    }
}
