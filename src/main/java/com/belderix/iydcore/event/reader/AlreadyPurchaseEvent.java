/*
 * Carries a book id, chapter id, class name and event name with tag 0. The constructor does not
 * set the purchased flag, which stays false until assigned.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

public class AlreadyPurchaseEvent extends BaseEvent {

    public boolean purchased;

    public String bookId;

    public String chapterId;

    public String clsName;

    public String eventName;

    public AlreadyPurchaseEvent(String bookId, String chapterId, String clsName, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.eventName = eventName;
    }

    @Override
    public String toString() {
        // Lists the four string fields only; purchased and tag are left out, so log output does
        // not show the purchase result.
        return "AlreadyPurchaseEvent{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", clsName='" + clsName + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
