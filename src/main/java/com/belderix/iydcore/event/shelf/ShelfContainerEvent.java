/*
 * Hands a ViewGroup to receivers through a private field that is set once in the constructor and
 * has no setter.
 */
package com.belderix.iydcore.event.shelf;

import android.view.ViewGroup;

import com.belderix.iydtools.app.BaseEvent;

public class ShelfContainerEvent extends BaseEvent {
    private ViewGroup container;

    public ShelfContainerEvent(ViewGroup aContainer) {
        this.container = aContainer;
    }

    /**
     * Returns the container the event was made with.
     */
    public ViewGroup getContainer() {
        return this.container;
    }
}
