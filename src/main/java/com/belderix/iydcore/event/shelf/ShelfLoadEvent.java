/*
 * Carries a class name and a target class, and in the tag 0 form also a book list and a shelf id,
 * which are private and read only through getters.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfLoadEvent extends BaseEvent {
    private long shelfId;
    private List<Book> books;
    public String clsName;
    public Class<?> targetClass;


    public ShelfLoadEvent(List<Book> pBooks, long pShelfId, String pClsName, Class<?> pTargetClass) {
        this.books = pBooks;
        this.shelfId = pShelfId;
        this.clsName = pClsName;
        this.targetClass = pTargetClass;

        tag = 0;
    }

    /**
     * Tag 1 leaves books null and shelfId 0, so getBooks and getShelfId return those defaults.
     */
    public ShelfLoadEvent(String pClsName, Class<?> pTargetClass) {
        this.targetClass = pTargetClass;
        this.clsName = pClsName;
        tag = 1;
    }

    public long getShelfId() {
        return this.shelfId;
    }

    public List<Book> getBooks() {
        return this.books;
    }
}
