package com.belderix.iydtools.app;

/** Root of the events posted on the app's bus. */
public class IydBaseEvent {
}
