/*
 * Carries an activity class either alone under tag 0 or, under tag 1, with model items, books and
 * a set of selected id strings.
 */
package com.belderix.iydcore.event.shelf;

import android.app.Activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.ModelItem;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Set;

public class ShelfFilterEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public List<ModelItem> items;
    public List<Book> books;
    public Set<String> selectedIds;

    /**
     * items, books and selectedIds stay null in this tag 0 form.
     */
    public ShelfFilterEvent(Class<? extends Activity> aActivityClass) {
        this.activityClass = aActivityClass;
        tag = 0;
    }

    public ShelfFilterEvent(Class<? extends Activity> aActivityClass, List<ModelItem> aItems, List<Book> aBooks, Set<String> aSelectedIds) {
        this.books = aBooks;
        this.items = aItems;
        this.selectedIds = aSelectedIds;
        tag = 1;
        this.activityClass = aActivityClass;
    }
}
