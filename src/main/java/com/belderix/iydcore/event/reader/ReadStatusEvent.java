/*
 * Reports a book's read status in one of three forms: tag 0 holds just the book id, tag 1 a status
 * value with chapter ids, and tag 2 extra info.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

import java.util.HashSet;
import java.util.Set;

public class ReadStatusEvent extends BaseEvent {

    public String bookId;

    public String extraInfo;

    public int readStatus;

    public Set<String> chapterIds = new HashSet<String>();

    public ReadStatusEvent(String bookId) {
        this.bookId = bookId;
        this.tag = 0;
    }

    public ReadStatusEvent(String bookId, int readStatus, Set<String> chapterIds) {
        this.bookId = bookId;
        // Replaces the initial empty set with the caller's set, so a null argument leaves
        // chapterIds null in this form.
        this.chapterIds = chapterIds;
        this.readStatus = readStatus;
        this.tag = 1;
    }

    public ReadStatusEvent(String bookId, String extraInfo) {
        this.bookId = bookId;
        this.extraInfo = extraInfo;
        this.tag = 2;
    }

}
