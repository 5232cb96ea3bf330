/*
 * Adds the originating activity class to a read progress record and passes every other argument to
 * the eleven-argument ReadProgressEvent constructor, which sets tag 0.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

public class ActivityReadProgressEvent extends ReadProgressEvent {

    private Class<? extends Activity> activityClass;

    public ActivityReadProgressEvent(Class<? extends Activity> cls, long bookKey, String chapterId,
                                     String chapterName, String startPos, String endPos, int chapterIndex,
                                     String markId, String version, String extraPos, float percent, String noteId) {
        // Argument order must match the parent signature exactly: chapterIndex sits between endPos
        // and markId, and extraPos comes before percent.
        super(bookKey, chapterId, chapterName, startPos, endPos, chapterIndex, markId, version,
                extraPos, percent, noteId);
        this.activityClass = cls;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

}
