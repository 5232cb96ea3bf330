/*
 * Holds a list of Book objects, stored by reference, in the same shape as the changed-books event.
 */
package com.belderix.iydcore.event.activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class BooksReadyEvent extends BaseEvent {

    public List<Book> books;

    public BooksReadyEvent(List<Book> aBooks) {
        this.books = aBooks;
    }
}
