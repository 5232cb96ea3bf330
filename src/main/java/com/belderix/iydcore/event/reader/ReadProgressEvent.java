/*
 * Holds reading position data for a book keyed by bookKey. Two tag 0 constructors fill a position:
 * the full one sets start and end positions, mark id, version, extra position and percent, and the
 * short one sets a label instead. Tag 1 carries only a chapter index and tag 2 an error, and
 * readState is set apart from construction through its setter.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

public class ReadProgressEvent extends BaseEvent {

    public long bookKey;

    public String chapterId;

    public String chapterName;

    public String startPos;

    public String endPos;

    public int chapterIndex;

    public String markId;

    public String version;

    /**
     * Stays 0.0 unless the full constructor is used, so a missing percent reads the same as zero
     * progress.
     */
    public float percent;

    public String extraPos;

    public String error;

    public int readState;

    public String label;

    public String noteId;

    public ReadProgressEvent(long bookKey, String chapterId, String chapterName,
                             String startPos, String endPos, int chapterIndex, String markId,
                             String version, String extraPos, float percent, String noteId) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.endPos = endPos;
        this.chapterIndex = chapterIndex;
        this.markId = markId;
        this.version = version;
        this.percent = percent;
        this.extraPos = extraPos;
        this.noteId = noteId;
        this.tag = 0;
    }

    /**
     * Leaves endPos, markId, version, extraPos and percent at their defaults; label is set only
     * here.
     */
    public ReadProgressEvent(long bookKey, String chapterId, String chapterName,
                             String startPos, String label, int chapterIndex, String noteId) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.startPos = startPos;
        this.label = label;
        this.chapterIndex = chapterIndex;
        this.noteId = noteId;
        this.tag = 0;
    }

    public ReadProgressEvent(long bookKey, String error) {
        this.bookKey = bookKey;
        this.error = error;
        this.tag = 2;
    }

    /**
     * Only bookKey and chapterIndex are set; chapterId, chapterName and all positions stay null.
     */
    public ReadProgressEvent(long bookKey, int chapterIndex) {
        this.bookKey = bookKey;
        this.chapterIndex = chapterIndex;
        this.tag = 1;
    }

    /**
     * No constructor assigns readState, so it is 0 until this setter runs.
     */
    public void setReadState(int readState) {
        this.readState = readState;
    }

    public int getReadState() {
        return readState;
    }

}
