/*
 * Tracks a file download using ProgressEvent's progress field. Tag 0 starts it with a URL and
 * target path, tag 1 carries only the file name, tag 2 adds an error, and tag 5 carries a progress
 * value.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.ProgressEvent;

public class DownloadEvent extends ProgressEvent {

    public String url;

    /**
     * Raw Class type, unlike the Class<?> constructor parameter.
     */
    public Class activityClass;

    public String path;

    public String fileName;

    public String error;

    public DownloadEvent(String url, Class<?> activityClass, String fileName, String path) {
        this.url = url;
        this.activityClass = activityClass;
        this.fileName = fileName;
        this.path = path;
        tag = 0;
    }

    public DownloadEvent(String fileName) {
        this.fileName = fileName;
        tag = 1;
    }

    public DownloadEvent(String fileName, String error) {
        this.fileName = fileName;
        this.error = error;
        tag = 2;
    }

    public DownloadEvent(String fileName, int progress) {
        this.progress = progress;
        this.fileName = fileName;
        tag = 5;
    }

    /**
     * Leaves all fields null and the tag as the ProgressEvent constructor sets it.
     */
    public DownloadEvent() {
        super();
    }

}
