/*
 * Describes a chapter request for a book, tied either to an activity class or only to its class
 * name. Three constructors fill different subsets of the public fields, and none of them sets the
 * tag.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

public class BookChapterEvent extends BaseEvent {

    public Class<? extends Activity> activityClass;

    public String clsName;

    /**
     * Starts at -1 and only the first constructor replaces it, so -1 marks events built without a
     * sequence.
     */
    public long sequence = -1;

    public String bookId;

    public String chapterId;

    public String eventName;

    public boolean forceReload;

    public BookChapterEvent(Class<? extends Activity> activityClass, long sequence, String bookId, String chapterId,
                            String eventName) {
        this.activityClass = activityClass;
        // Calls getName on activityClass, so a null class throws NullPointerException here;
        // otherwise clsName holds the fully qualified class name.
        this.clsName = activityClass.getName();
        this.sequence = sequence;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
    }

    public BookChapterEvent(Class<? extends Activity> activityClass, String bookId, String chapterId, String eventName,
                            boolean forceReload) {
        this.activityClass = activityClass;
        this.clsName = activityClass.getName();
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
        this.forceReload = forceReload;
    }

    /**
     * Leaves activityClass null and sequence at -1, so only clsName identifies the sender and
     * readers needing the Class object get null.
     */
    public BookChapterEvent(String clsName, String bookId, String chapterId, String eventName, boolean forceReload) {
        this.clsName = clsName;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
        this.forceReload = forceReload;
    }

}
