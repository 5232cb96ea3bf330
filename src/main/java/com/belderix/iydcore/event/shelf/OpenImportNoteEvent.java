/*
 * Starts with only an activity class and tag 0, then takes a book id, a second id string, a
 * numeric id and a status-bar flag through setters. All fields are private, so receivers read them
 * through the getters; activityClass has no setter and is fixed at construction.
 */
package com.belderix.iydcore.event.shelf;

import android.app.Activity;
import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

public class OpenImportNoteEvent extends BaseEvent {
    private String bookId;
    private Class<? extends Activity> activityClass;
    private String cmBookId;
    private long id;
    private Bundle bundle;
    private boolean showStatusBar;

    public OpenImportNoteEvent(Class<? extends Activity> aActivityClass) {
        tag = 0;
        this.activityClass = aActivityClass;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String pBookId) {
        this.bookId = pBookId;
    }

    public Bundle getBundle() {
        return this.bundle;
    }

    public Class<? extends Activity> getActivityClass() {
        return this.activityClass;
    }

    public String getCmBookId() {
        return this.cmBookId;
    }

    public void setCmBookId(String pCmBookId) {
        this.cmBookId = pCmBookId;
    }

    /**
     * id stays 0 until setId is called.
     */
    public long getId() {
        return this.id;
    }

    public void setId(long pId) {
        this.id = pId;
    }

    /**
     * Stays false until setShowStatusBar is called.
     */
    public boolean isShowStatusBar() {
        return showStatusBar;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
    }

    /**
     * Builds a one-line summary of all six fields for logging; the activity class is printed under
     * the label cls, and each string field is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "OpenImportNoteEvent{" +
                "bookId='" + bookId + '\'' +
                ", cls=" + activityClass +
                ", cmBookId='" + cmBookId + '\'' +
                ", id=" + id +
                ", bundle=" + bundle +
                ", isShowStatusBar=" + showStatusBar +
                '}';
    }
}
