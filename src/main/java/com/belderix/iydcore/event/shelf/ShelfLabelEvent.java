/*
 * Carries a label string under tag 1; the constructor leaves label null.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfLabelEvent extends BaseEvent {
    public String label;

    public ShelfLabelEvent() {
        tag = 1;
    }
}
