/*
 * Wraps a list of Book objects in a public field; the list reference is stored as passed.
 */
package com.belderix.iydcore.event.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class BooksChangedEvent extends BaseEvent {

    public List<Book> books;

    public BooksChangedEvent(List<Book> aBooks) {
        this.books = aBooks;
    }
}
