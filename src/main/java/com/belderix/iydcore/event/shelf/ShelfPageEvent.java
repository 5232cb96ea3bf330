/*
 * Carries a position, a list of books and a target class under tag 1.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfPageEvent extends BaseEvent {
    public List<Book> books;
    public Class<?> targetClass;
    public int position = -1;
    /**
     * The constructor does not set timestamp, so it stays 0 unless assigned.
     */
    public long timestamp;

    public ShelfPageEvent(int aPosition, List<Book> aBooks, Class<?> aTargetClass) {
        this.position = aPosition;
        this.books = aBooks;
        this.targetClass = aTargetClass;
        tag = 1;
    }
}
