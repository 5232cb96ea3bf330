/*
 * Either has no data under tag 0, or carries, under tag 1, a map from each BookCategory to its
 * list of books.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.BookCategory;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Map;

public class ShelfCategoryEvent extends BaseEvent {
    public Map<BookCategory, List<Book>> booksByCategory;

    /**
     * booksByCategory stays null in this form.
     */
    public ShelfCategoryEvent() {
        tag = 0;
    }

    public ShelfCategoryEvent(Map<BookCategory, List<Book>> aBooksByCategory) {
        this.booksByCategory = aBooksByCategory;
        tag = 1;
    }
}
