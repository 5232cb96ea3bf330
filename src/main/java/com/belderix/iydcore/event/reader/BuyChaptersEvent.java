package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * Carries a chapter purchase in one of three forms. A request with a book key and chapter ids sets
 * tag 0. Purchase ids with a count set tag 1 in the array-first forms, while the varargs forms set
 * no tag. An error string sets tag 2.
 */
public class BuyChaptersEvent extends BaseEvent {

    public int count;

    public List<String> chapterNames;

    public String[] chapterIds;

    public String chapterId;

    public long bookKey;

    public Long[] purchaseIds;

    public String error;

    public Class<?> activityClass;

    /**
     * The varargs forms leave tag untouched while the array-first forms set it to 1: new
     * BuyChaptersEvent(2, ids) keeps the inherited tag, but new BuyChaptersEvent(ids, 2) sets tag
     * 1. With no ids passed, purchaseIds is an empty array, not null.
     */
    public BuyChaptersEvent(int count, Long... purchaseIds) {
        this.count = count;
        this.purchaseIds = purchaseIds;
    }

    public BuyChaptersEvent(Class<?> activityClass, int count, Long... purchaseIds) {
        this.count = count;
        this.purchaseIds = purchaseIds;
        this.activityClass = activityClass;
    }

    public BuyChaptersEvent(Long[] ids, int count) {
        this.purchaseIds = ids;
        this.count = count;
        this.tag = 1;
    }

    public BuyChaptersEvent(Class<?> activityClass, Long[] ids, int count) {
        this.purchaseIds = ids;
        this.count = count;
        this.activityClass = activityClass;
        this.tag = 1;
    }

    public BuyChaptersEvent(String error) {
        this.error = error;
        this.tag = 2;
    }

    /**
     * chapterId holds a single id and chapterIds the varargs list, which becomes an empty array
     * when no extra ids are passed.
     */
    public BuyChaptersEvent(int count, long bookKey, String chapterId, String... chapterIds) {
        this.count = count;
        this.chapterIds = chapterIds;
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.tag = 0;
    }

}
