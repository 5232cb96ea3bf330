/*
 * Carries either one id with a custom cover URI string, or a list of books; id stays -1 in the
 * list form, since only the first constructor overwrites it.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfCoverEvent extends BaseEvent {

    public long id = -1;
    public List<Book> books;
    public String customCoverUri;

    public ShelfCoverEvent(long aId, String aCustomCoverUri) {
        this.id = aId;
        this.customCoverUri = aCustomCoverUri;
    }

    public ShelfCoverEvent(List<Book> aBooks) {
        this.books = aBooks;
    }
}
