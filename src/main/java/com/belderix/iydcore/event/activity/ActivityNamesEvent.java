/*
 * Pairs an activity instance, rather than its class, with an array of name strings, both stored by
 * reference in public fields.
 */
package com.belderix.iydcore.event.activity;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class ActivityNamesEvent extends BaseEvent {
    public IydBaseActivity activity;
    public String[] names;

    public ActivityNamesEvent(IydBaseActivity aActivity, String[] aNames) {
        this.activity = aActivity;
        this.names = aNames;
    }
}
