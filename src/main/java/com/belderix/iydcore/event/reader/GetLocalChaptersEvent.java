/*
 * Carries a local chapter lookup for an activity in three forms: tag 0 holds book and chapter ids,
 * tag 1 holds a string array, and tag 2 holds only the class. Every form also stores transferData
 * unchanged.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

import java.util.Arrays;

public class GetLocalChaptersEvent extends BaseEvent {

    public String bookId;

    public Class<? extends Activity> activityClass;

    public String chapterId;

    public String[] data;

    /**
     * Set by all three constructors, and the only field they share besides activityClass.
     */
    public String transferData;

    public GetLocalChaptersEvent(Class<? extends Activity> activityClass, String bookId, String chapterId,
                                 String transferData) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.transferData = transferData;
    }

    /**
     * The array is stored by reference, so later edits by the caller show through data.
     */
    public GetLocalChaptersEvent(Class<? extends Activity> activityClass, String[] data, String transferData) {
        this.activityClass = activityClass;
        this.data = data;
        this.transferData = transferData;
        tag = 1;
    }

    public GetLocalChaptersEvent(Class<? extends Activity> activityClass, String transferData) {
        tag = 2;
        this.activityClass = activityClass;
        this.transferData = transferData;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null data array as "null" and otherwise lists its elements.
        return "GetLocalChaptersEvent{" +
                "bookId='" + bookId + '\'' +
                ", cls=" + activityClass +
                ", chapterId='" + chapterId + '\'' +
                ", data=" + Arrays.toString(data) +
                ", transferData='" + transferData + '\'' +
                '}';
    }
}
