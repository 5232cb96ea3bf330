/*
 * A BaseEvent that also carries an int progress, along with the tag and error fields it inherits.
 */
package com.belderix.iydtools.app;

public class ProgressEvent extends BaseEvent {

    public int progress;
}
