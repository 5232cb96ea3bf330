/*
 * Reports a bookmark creation. The three-argument constructor checks the book and the bookmark and
 * sets tag 1 on success, or tag 2 with a fixed message on failure. The id and timestamp
 * constructor sets tag 0.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.ShelfEntry;
import com.belderix.iydtools.app.BaseEvent;

public class BookmarkCreateEvent extends BaseEvent {

    private Book book;

    private ShelfEntry bookmark;

    private String msg;

    private Long id;

    private Long timestamp;

    public BookmarkCreateEvent(Book book, ShelfEntry bookmark, String msg) {
        this.msg = msg;
        // The book is checked before the bookmark, so when both are null the message names the
        // book. On either failure, book and bookmark stay null.
        if (book == null) {
            this.tag = 2;
            this.msg = "book对象为空";
            return;
        }
        if (bookmark == null) {
            this.tag = 2;
            this.msg = "bookmark对象为空";
            return;
        }
        // On success msg keeps the caller's value, which may be null.
        this.tag = 1;
        this.book = book;
        this.bookmark = bookmark;
    }

    public Book getBook() {
        return book;
    }

    public Long getId() {
        return id;
    }

    public ShelfEntry getBookmark() {
        return bookmark;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Leaves book, bookmark and msg null, so their getters return null for this form.
     */
    public BookmarkCreateEvent(Long id, Long timestamp) {
        tag = 0;
        this.id = id;
        this.timestamp = timestamp;
    }

}
