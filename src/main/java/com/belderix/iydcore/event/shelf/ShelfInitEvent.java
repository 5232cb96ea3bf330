package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/** The shelf start-up: the request (tag 0) and its result, tag 1 on success and 2 otherwise. */
public class ShelfInitEvent extends BaseEvent {

    public ShelfInitEvent() {
        tag = 0;
    }

    public ShelfInitEvent(boolean status) {
        tag = status ? 1 : 2;
    }
}
