/*
 * Carries an activity, an integer code and a view, plus an enabled flag that starts true.
 */
package com.belderix.iydcore.event.activity;

import android.view.View;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

public class ViewSelectEvent extends BaseEvent {
    public boolean enabled = true;
    public View view;
    public IydBaseActivity activity;
    public int code;

    public ViewSelectEvent(IydBaseActivity aActivity, int aCode, View aView) {
        this.activity = aActivity;
        this.code = aCode;
        this.view = aView;
    }

    /**
     * Lets enabled be changed after construction; the constructor itself never touches it.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

}
