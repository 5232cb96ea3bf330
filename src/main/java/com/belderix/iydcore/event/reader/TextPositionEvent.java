/*
 * Records a text range in a book chapter together with a screen point (x, y) and the activity
 * class. The single constructor sets all of these along with tag 0.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

public class TextPositionEvent extends BaseEvent {

    public Class<?> activityClass;

    public long bookKey;

    public String chapterId;

    public String startPos;

    public String endPos;

    public float x;

    public float y;

    /**
     * The constructor does not set extra, title or offset, so they stay null, null and 0 until
     * assigned directly.
     */
    public String extra;

    public String title;

    public long offset;

    public TextPositionEvent(long bookKey, String chapterId, String startPos, String endPos, Class<?> activityClass,
                             float x, float y) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.activityClass = activityClass;
        this.x = x;
        this.y = y;
        this.tag = 0;
    }

}
