/*
 * Carries one keyword string, tagged 0 by its only constructor.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfKeywordEvent extends BaseEvent {
    public String keyword;

    public ShelfKeywordEvent(String aKeyword) {
        this.keyword = aKeyword;
        tag = 0;
    }
}
