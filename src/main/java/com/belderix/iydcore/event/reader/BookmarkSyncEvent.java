/*
 * Carries the result of a bookmark sync for an activity: either four id lists with tag 1, or an
 * error string with tag 2 and all lists null.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

import java.util.ArrayList;

public class BookmarkSyncEvent extends BaseEvent {

    public Class<?> activityClass;

    public ArrayList<String> bookmarkIds;

    public ArrayList<String> chapterIds;

    public ArrayList<String> markIds;

    public ArrayList<String> noteIds;

    public String error;

    /**
     * Parameters take chapterIds before bookmarkIds, the reverse of the field order, and a swap at
     * a call site still compiles. The lists are stored by reference, not copied.
     */
    public BookmarkSyncEvent(Class<?> activityClass, ArrayList<String> chapterIds, ArrayList<String> bookmarkIds,
                             ArrayList<String> markIds, ArrayList<String> noteIds) {
        this.activityClass = activityClass;
        this.bookmarkIds = bookmarkIds;
        this.chapterIds = chapterIds;
        this.markIds = markIds;
        this.noteIds = noteIds;
        this.tag = 1;
    }

    public BookmarkSyncEvent(Class<?> activityClass, String error) {
        this.activityClass = activityClass;
        this.error = error;
        this.tag = 2;
    }

}
