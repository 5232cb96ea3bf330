/*
 * Carries a single checked state, with no id and no tag assigned here.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfCheckedEvent extends BaseEvent {
    public boolean checked;

    public ShelfCheckedEvent(boolean aChecked) {
        this.checked = aChecked;
    }
}
