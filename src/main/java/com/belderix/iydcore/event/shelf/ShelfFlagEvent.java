/*
 * Carries one checked flag, false by default, through the implicit constructor.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfFlagEvent extends BaseEvent {
    public boolean checked;
}
