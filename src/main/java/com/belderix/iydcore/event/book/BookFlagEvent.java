/*
 * Pairs a book id with a boolean flag, both stored in public fields by the constructor.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

public class BookFlagEvent extends BaseEvent {

    public String bookId;
    public boolean flag;

    public BookFlagEvent(String aBookId, boolean aFlag) {
        this.bookId = aBookId;
        this.flag = aFlag;
    }
}
