/*
 * Bundles chapter, bookmark and note entries for a book into three lists. The no-argument
 * constructor sets tag 0. The four-argument one copies the given lists and sets tag 1 when status
 * is true, or sets tag 2 and leaves all lists empty when it is false.
 */
package com.belderix.iydcore.event.navigation;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.catalog.entry.CatalogEntry;

import java.util.ArrayList;
import java.util.List;

public class ChapterGroupEvent extends BaseEvent {

    /**
     * No constructor sets this, msg or startTime, so they keep Java defaults (0, null, 0) until
     * assigned directly.
     */
    public int count;

    public String msg;

    /**
     * Starts as an empty list, so readers get an empty list rather than null when the caller
     * passed none.
     */
    public List<CatalogEntry> chapters = new ArrayList<CatalogEntry>();

    public List<CatalogEntry> bookmarks = new ArrayList<CatalogEntry>();

    public List<CatalogEntry> notes = new ArrayList<CatalogEntry>();

    public long startTime;

    public ChapterGroupEvent() {
        tag = 0;
    }

    public ChapterGroupEvent(boolean status, List<CatalogEntry> chapterList, List<CatalogEntry> bookmarkList,
                             List<CatalogEntry> noteList) {
        if (status) {
            this.tag = 1;
            // Null or empty inputs are skipped: chapterList null with a bookmarkList of 3 gives
            // chapters size 0 and bookmarks size 3. Elements are copied into this event's own
            // list, so later changes to the caller's list don't show here.
            if (chapterList != null && chapterList.size() != 0) {
                this.chapters.addAll(chapterList);
            }
            if (bookmarkList != null && bookmarkList.size() != 0) {
                this.bookmarks.addAll(bookmarkList);
            }
            if (noteList != null && noteList.size() != 0) {
                this.notes.addAll(noteList);
            }
        } else {
            this.tag = 2;
        }
    }

}
