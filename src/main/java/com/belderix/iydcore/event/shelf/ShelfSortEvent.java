/*
 * Carries a shelf id, a list of BookCategory items, an ascending flag, a target class and an
 * action code under tag 1.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.BookCategory;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class ShelfSortEvent extends BaseEvent {
    private long shelfId = 0;
    private List<BookCategory> shelfItems;
    private boolean sortAsc = true;
    public Class<?> targetClass;
    /**
     * action defaults to 1 and sortAsc to true, but the only constructor overwrites both from its
     * arguments.
     */
    public int action = 1;


    public ShelfSortEvent(long aShelfId, List<BookCategory> aShelfItems, boolean aSortAsc, Class<?> aTargetClass, int aAction) {
        tag = 1;
        this.shelfItems = aShelfItems;
        this.sortAsc = aSortAsc;
        this.targetClass = aTargetClass;
        this.action = aAction;
        this.shelfId = aShelfId;
    }


    public boolean isSortAsc() {
        return this.sortAsc;
    }

}
