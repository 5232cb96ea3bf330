/*
 * Holds a downloaded file path and an autoOpen flag, both set by the only constructor, which
 * leaves tag unchanged.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

public class FileDownloadEvent extends BaseEvent {

    public boolean autoOpen;

    public String filePath;

    public FileDownloadEvent(String filePath, boolean autoOpen) {
        this.filePath = filePath;
        this.autoOpen = autoOpen;
    }

}
