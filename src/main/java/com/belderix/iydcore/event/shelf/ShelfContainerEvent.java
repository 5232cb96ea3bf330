package com.belderix.iydcore.event.shelf;

import android.view.ViewGroup;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfContainerEvent extends BaseEvent {
    private ViewGroup container;

    /**
     * Returns whatever container holds, which is null until it is assigned.
     */
    public ViewGroup getContainer() {
        return this.container;
    }
}
