package com.belderix.iydtools.app;

/**
 * tag 0 is a request; the action that answers it posts the same event class with another tag, so
 * the answer reaches the action too and is skipped by isValid().
 */
public class BaseEvent extends IydBaseEvent {

    public int tag;

    public String error;

    public boolean isValid() {
        return tag == 0;
    }
}
