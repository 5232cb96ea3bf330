package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.ShelfEntry;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Carries a bookmark request for a book. Four constructors take increasing detail (bookKey,
 * chapterId, startPos) and set tag 0, while the list constructor carries ready bookmark entries
 * and sets tag 1. Every constructor stores activityClass and mode, and the book is attached
 * afterwards through setBook.
 */
public class BookmarkAddEvent extends BaseEvent {

    private Book book;

    public Class<?> activityClass;

    public List<ShelfEntry> bookmarks;

    public long bookKey;

    public String chapterId;

    public String startPos;

    /**
     * Passed through unchanged by every constructor and not interpreted in this class.
     */
    public byte mode;

    public BookmarkAddEvent(Class<?> activityClass, byte mode) {
        this.mode = mode;
        this.activityClass = activityClass;
        tag = 0;
    }

    /**
     * Fields that are not passed keep their defaults, so the shorter variants leave bookKey at 0
     * and chapterId and startPos null.
     */
    public BookmarkAddEvent(Class<?> activityClass, long bookKey, byte mode) {
        this.bookKey = bookKey;
        this.mode = mode;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarkAddEvent(Class<?> activityClass, long bookKey, String chapterId, byte mode) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.mode = mode;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarkAddEvent(Class<?> activityClass, long bookKey, String chapterId, String startPos, byte mode) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.mode = mode;
        this.activityClass = activityClass;
        this.startPos = startPos;
        tag = 0;
    }

    public BookmarkAddEvent(Class<?> activityClass, List<ShelfEntry> bookmarks, byte mode) {
        // Stores the caller's list reference without copying, so changes made to that list after
        // construction are visible through the event.
        this.bookmarks = bookmarks;
        this.activityClass = activityClass;
        this.mode = mode;
        tag = 1;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }
}
