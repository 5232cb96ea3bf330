/*
 * Carries a book or a book id for a target class in four forms marked by tag: 0 with a Book, 1
 * with a Book and an extra string, 2 with an id only, and 8 with an id and an integer progress.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

public class ShelfBookEvent extends BaseEvent {

    public String bookId, extra;
    public int progress;
    public Book book;
    public Class<?> targetClass;

    public ShelfBookEvent(Book aBook, Class<?> aTargetClass) {
        this.book = aBook;
        this.targetClass = aTargetClass;
        tag = 0;
    }

    public ShelfBookEvent(String aBookId, Class<?> aTargetClass) {
        this.targetClass = aTargetClass;
        this.bookId = aBookId;
        tag = 2;
    }

    public ShelfBookEvent(Book aBook, String aExtra, Class<?> aTargetClass) {
        this.book = aBook;
        this.extra = aExtra;
        this.targetClass = aTargetClass;
        tag = 1;
    }

    /**
     * Only this tag 8 form sets progress; in every other form it stays 0.
     */
    public ShelfBookEvent(String aBookId, int aProgress, Class<?> aTargetClass) {
        this.bookId = aBookId;
        this.progress = aProgress;
        this.targetClass = aTargetClass;
        tag = 8;
    }
}
