/*
 * Carries one text string, tagged 0 by its only constructor.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfTextEvent extends BaseEvent {
    public String text;

    public ShelfTextEvent(String aText) {
        this.text = aText;
        tag = 0;
    }
}
