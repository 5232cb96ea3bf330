/*
 * Carries a clicked ad's model, a URL string and an activity class; the sole constructor stores
 * all three as passed and sets tag 0.
 */
package com.belderix.iydcore.event.shelf;

import android.app.Activity;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.BaseEvent;

public class AdClickEvent extends BaseEvent {
    public String adUrl;
    public AdModel adModel;
    public Class<? extends Activity> activityClass;

    public AdClickEvent(AdModel aAdModel, Class<? extends Activity> aActivityClass, String aAdUrl) {
        this.adModel = aAdModel;
        this.adUrl = aAdUrl;
        this.activityClass = aActivityClass;
        tag = 0;
    }
}
