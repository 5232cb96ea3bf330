/*
 * Carries shelf data for a target class in four forms: tag 0 with a ShelfEntry or with a shelf id
 * and remark, tag 1 with the class alone, and tag 2 with nothing.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.ShelfEntry;
import com.belderix.iydtools.app.BaseEvent;

public class ShelfItemEvent extends BaseEvent {
    public String remark;
    /**
     * -1 marks that no shelf id was given; only the id-and-remark constructor overwrites it.
     */
    public long shelfId = -1;
    public Class<?> targetClass;
    public ShelfEntry shelfItem;

    public ShelfItemEvent(Class<?> aTargetClass) {
        this.targetClass = aTargetClass;
        tag = 1;
    }

    public ShelfItemEvent() {
        tag = 2;
    }

    public ShelfItemEvent(Class<?> aTargetClass, ShelfEntry aShelfItem) {
        this.targetClass = aTargetClass;
        this.shelfItem = aShelfItem;
        tag = 0;
    }

    public ShelfItemEvent(Class<?> aTargetClass, long aShelfId, String aRemark) {
        this.targetClass = aTargetClass;
        this.shelfId = aShelfId;
        this.remark = aRemark;
        tag = 0;
    }
}
