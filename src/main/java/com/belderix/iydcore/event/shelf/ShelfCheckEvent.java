/*
 * Pairs a numeric id with a checked state, tagged 0 by its only constructor.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfCheckEvent extends BaseEvent {
    public long id;
    public boolean checked;

    public ShelfCheckEvent(long aId, boolean aChecked) {
        this.id = aId;
        this.checked = aChecked;
        tag = 0;
    }
}
