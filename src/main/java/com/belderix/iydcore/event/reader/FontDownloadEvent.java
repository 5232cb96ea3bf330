/*
 * Carries a font download exchange for an activity. The context constructor sets tag 0, the error
 * constructor stores the inherited error field with tag 2, and the list constructor copies font
 * entries with tag 1.
 */
package com.belderix.iydcore.event.reader;

import android.content.Context;

import com.belderix.iydcore.font.FontInfo;
import com.belderix.iydtools.app.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class FontDownloadEvent extends BaseEvent {

    public List<FontInfo> fontList = new ArrayList<FontInfo>();

    public Context context;

    public Class<?> activityClass;

    public FontDownloadEvent(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
        tag = 0;
    }

    public FontDownloadEvent(Class<?> activityClass, String error) {
        this.activityClass = activityClass;
        this.error = error;
        tag = 2;
    }

    public FontDownloadEvent(Class<?> activityClass, List<FontInfo> fontList) {
        this.activityClass = activityClass;
        // Null or empty input leaves fontList as its initial empty list. Otherwise entries are
        // copied, so later changes to the caller's list don't affect this event.
        if (fontList != null && fontList.size() != 0) {
            this.fontList.addAll(fontList);
        }
        tag = 1;
    }

    @Override
    public String toString() {
        // The label in this text differs from the class name, and the output omits error and tag.
        return "NewFontDownloadEvent{" +
                "context=" + context +
                ", cls=" + activityClass +
                ", fontList=" + fontList +
                '}';
    }
}
