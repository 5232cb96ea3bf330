/*
 * Carries model items alone, with fromModels true, or books, a BookCategory and models, with
 * fromModels false; both forms use tag 0.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookCategory;
import com.belderix.iydcore.model.ModelItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfSelectEvent extends BaseEvent {
    public List<ModelItem> models;
    public List<Book> books;
    public boolean fromModels;
    /**
     * selectAll starts false and neither constructor changes it.
     */
    public boolean selectAll = false;
    public BookCategory shelf;

    public ShelfSelectEvent(List<ModelItem> aModels) {
        this.models = aModels;
        this.fromModels = true;
        tag = 0;
    }

    public ShelfSelectEvent(List<Book> aBooks, BookCategory aShelf, List<ModelItem> aModels) {
        this.books = aBooks;
        this.shelf = aShelf;
        this.models = aModels;
        fromModels = false;
        tag = 0;
    }
}
