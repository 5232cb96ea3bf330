/*
 * Carries books or a single book path, a deleteFile choice and a target class in four forms: tag 0
 * with a list or a path plus deleteFile, tag 1 with the list only, and tag 2 with the target class
 * alone.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfDeleteEvent extends BaseEvent {
    public boolean deleteFile;
    public Class<?> targetClass;
    public List<Book> books;
    public String bookPath;

    public ShelfDeleteEvent(List<Book> aBooks, boolean aDeleteFile, Class<?> aTargetClass) {
        this.books = aBooks;
        this.deleteFile = aDeleteFile;
        this.targetClass = aTargetClass;
        tag = 0;
    }

    /**
     * deleteFile stays false in this tag 1 form.
     */
    public ShelfDeleteEvent(List<Book> aBooks, Class<?> aTargetClass) {
        this.books = aBooks;
        this.targetClass = aTargetClass;
        tag = 1;
    }

    public ShelfDeleteEvent(Class<?> aTargetClass) {
        this.targetClass = aTargetClass;
        tag = 2;
    }

    /**
     * Shares tag 0 with the list form; here books stays null and bookPath is set, so the two can
     * be told apart by which of them is non-null.
     */
    public ShelfDeleteEvent(String aBookPath, boolean aDeleteFile, Class<?> aTargetClass) {
        this.bookPath = aBookPath;
        this.deleteFile = aDeleteFile;
        this.targetClass = aTargetClass;
        tag = 0;
    }
}
