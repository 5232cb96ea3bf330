/*
 * Describes a cached file by its source URL and cache path, with an optional action and a
 * fromCache flag. Constructors that take an action set tag 1 and the empty one sets tag 2; the
 * rest leave tag unchanged.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

public class CacheFileEvent extends BaseEvent {

    public String sourceUrl;

    public String cachePath;

    public String action;

    /**
     * Only the boolean-first constructors change this, so events from the other constructors
     * report false.
     */
    public boolean fromCache = false;

    public CacheFileEvent(String sourceUrl, String cachePath) {
        this.sourceUrl = sourceUrl;
        this.cachePath = cachePath;
    }

    public CacheFileEvent() {
        tag = 2;
    }

    public CacheFileEvent(String sourceUrl, String cachePath, String action) {
        this.sourceUrl = sourceUrl;
        this.cachePath = cachePath;
        this.action = action;
        this.tag = 1;
    }

    /**
     * Here cachePath comes before sourceUrl, the reverse of the two-string constructor. Both are
     * Strings, so a swap compiles unnoticed.
     */
    public CacheFileEvent(boolean fromCache, String cachePath, String sourceUrl) {
        this.fromCache = fromCache;
        this.cachePath = cachePath;
        this.sourceUrl = sourceUrl;
    }

    public CacheFileEvent(boolean fromCache, String cachePath, String sourceUrl, String action) {
        this.action = action;
        this.cachePath = cachePath;
        this.fromCache = fromCache;
        this.sourceUrl = sourceUrl;
        this.tag = 1;
    }

}
