/*
 * Carries, under tag 1, a map from each Book to its list of ShelfEntry items; tag 0 has only a
 * target class and tag 2 has neither.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.ShelfEntry;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Map;

public class ShelfMapEvent extends BaseEvent {
    public Class<?> targetClass;
    public Map<Book, List<ShelfEntry>> booksByShelf;

    /**
     * booksByShelf stays null in the tag 0 and tag 2 forms.
     */
    public ShelfMapEvent(Class<?> pTargetClass) {
        this.targetClass = pTargetClass;
        tag = 0;
    }

    public ShelfMapEvent(Class<?> aTargetClass, Map<Book, List<ShelfEntry>> aBooksByShelf) {
        this.targetClass = aTargetClass;
        this.booksByShelf = aBooksByShelf;
        tag = 1;
    }

    public ShelfMapEvent() {
        tag = 2;
    }
}
