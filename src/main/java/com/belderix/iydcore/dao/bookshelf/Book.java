/*
 * Holds one shelf book as fourteen nullable fields, each with a plain getter and setter and no
 * checks. BookDao copies these fields to and from the BOOK columns in declaration order, so a new
 * field also needs a column, a Property, and a read and a bind step there.
 */
package com.belderix.iydcore.dao.bookshelf;

import java.util.Date;

/** A book on the shelf: one row of the BOOK table. */
public class Book {

    /**
     * Null until the Book is inserted, when BookDao sets the new row id; a null id on insert lets
     * SQLite choose it.
     */
    private Long id;
    private String bookId;
    private String bookName;
    private String customName;
    private String author;
    /**
     * Stored in an INTEGER column and read back through getShort, cast to byte.
     */
    private Byte addedFrom;
    private String coverUri;
    private String customCoverUri;
    private String firstLetter;
    private String filePath;
    /**
     * Stored as 1 or 0; any non-zero stored value reads back as true.
     */
    private Boolean downloaded;
    /**
     * Both dates are stored as epoch milliseconds and read back as new Date objects.
     */
    private Date addedDate;
    private Date lastReadDate;
    private Long extLongA;

    public Long getId() {
        return id;
    }

    /**
     * BookDao calls this after an insert, passing the row id SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Byte getAddedFrom() {
        return addedFrom;
    }

    public void setAddedFrom(Byte addedFrom) {
        this.addedFrom = addedFrom;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public String getCustomCoverUri() {
        return customCoverUri;
    }

    public void setCustomCoverUri(String customCoverUri) {
        this.customCoverUri = customCoverUri;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    public Date getAddedDate() {
        return addedDate;
    }

    public void setAddedDate(Date addedDate) {
        this.addedDate = addedDate;
    }

    public Date getLastReadDate() {
        return lastReadDate;
    }

    public void setLastReadDate(Date lastReadDate) {
        this.lastReadDate = lastReadDate;
    }

    public Long getExtLongA() {
        return extLongA;
    }

    public void setExtLongA(Long extLongA) {
        this.extLongA = extLongA;
    }
}
