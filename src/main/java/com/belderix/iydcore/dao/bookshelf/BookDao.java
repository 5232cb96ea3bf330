/*
 * Maps Book objects to rows of the BOOK table for greenDAO. createTable defines the columns,
 * bindValues fills an insert or update statement from a Book, and the readEntity methods fill a
 * Book from a cursor row. All three follow one column order, _id first and EXT_LONG_A last, which
 * is also the order of the ordinals in Properties, and greenDAO builds its SQL from Properties.
 * Changing one of these places without the others therefore binds or reads the wrong columns. The
 * _id column is the key: readKey and getKey read it, and updateKeyAfterInsert writes it onto the
 * Book.
 */
package com.belderix.iydcore.dao.bookshelf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.belderix.iydcore.dao.DaoSession;

import java.util.Date;

/** The DAO of the BOOK table. DaoConfig reads TABLENAME and Properties by reflection. */
public class BookDao extends AbstractDao<Book, Long> {

    public static final String TABLENAME = "BOOK";

    /**
     * In each Property, the first argument is the column position, which is the bind index minus
     * one. The boolean marks the primary key, and the last argument is the column name.
     */
    public static class Properties {
        /**
         * Only Id has primaryKey true, which makes _id the entity's key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, String.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property CustomName = new Property(3, String.class, "customName", false, "CUSTOM_NAME");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        public final static Property AddedFrom = new Property(5, Byte.class, "addedFrom", false, "ADDED_FROM");
        public final static Property CoverUri = new Property(6, String.class, "coverUri", false, "COVER_URI");
        public final static Property CustomCoverUri = new Property(7, String.class, "customCoverUri", false, "CUSTOM_COVER_URI");
        public final static Property FirstLetter = new Property(8, String.class, "firstLetter", false, "FIRST_LETTER");
        public final static Property FilePath = new Property(9, String.class, "filePath", false, "FILE_PATH");
        public final static Property Downloaded = new Property(10, Boolean.class, "downloaded", false, "DOWNLOADED");
        public final static Property AddedDate = new Property(11, Date.class, "addedDate", false, "ADDED_DATE");
        public final static Property LastReadDate = new Property(12, Date.class, "lastReadDate", false, "LAST_READ_DATE");
        public final static Property ExtLongA = new Property(13, Long.class, "extLongA", false, "EXT_LONG_A");
    }

    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when BOOK already exists; with false,
        // SQLite reports an error in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing row ids that are not reused after
        // deletes. Booleans and dates go into INTEGER columns.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"BOOK_ID\" TEXT," +
                "\"BOOK_NAME\" TEXT," +
                "\"CUSTOM_NAME\" TEXT," +
                "\"AUTHOR\" TEXT," +
                "\"ADDED_FROM\" INTEGER," +
                "\"COVER_URI\" TEXT," +
                "\"CUSTOM_COVER_URI\" TEXT," +
                "\"FIRST_LETTER\" TEXT," +
                "\"FILE_PATH\" TEXT," +
                "\"DOWNLOADED\" INTEGER," +
                "\"ADDED_DATE\" INTEGER," +
                "\"LAST_READ_DATE\" INTEGER," +
                "\"EXT_LONG_A\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Book entity) {
        // Clearing must come first. A null field below is skipped rather than bound, so without
        // the clear, the previous row's value would stay bound and be written in place of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, that is NULL, so an insert lets SQLite pick the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(2, bookId);
        }
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        String customName = entity.getCustomName();
        if (customName != null) {
            stmt.bindString(4, customName);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }
        Byte addedFrom = entity.getAddedFrom();
        if (addedFrom != null) {
            // bindLong widens the byte, so for example 3 is stored as the integer 3.
            stmt.bindLong(6, addedFrom);
        }
        String coverUri = entity.getCoverUri();
        if (coverUri != null) {
            stmt.bindString(7, coverUri);
        }
        String customCoverUri = entity.getCustomCoverUri();
        if (customCoverUri != null) {
            stmt.bindString(8, customCoverUri);
        }
        String firstLetter = entity.getFirstLetter();
        if (firstLetter != null) {
            stmt.bindString(9, firstLetter);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(10, filePath);
        }
        Boolean downloaded = entity.getDownloaded();
        if (downloaded != null) {
            // true is stored as 1, false as 0.
            stmt.bindLong(11, downloaded ? 1L : 0L);
        }
        Date addedDate = entity.getAddedDate();
        if (addedDate != null) {
            // Stored as milliseconds since the epoch, as getTime returns them.
            stmt.bindLong(12, addedDate.getTime());
        }
        Date lastReadDate = entity.getLastReadDate();
        if (lastReadDate != null) {
            stmt.bindLong(13, lastReadDate.getTime());
        }
        Long extLongA = entity.getExtLongA();
        if (extLongA != null) {
            stmt.bindLong(14, extLongA);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of the _id column; a NULL there gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Book readEntity(Cursor cursor, int offset) {
        Book entity = new Book();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Book entity, int offset) {
        // Each column is read at offset plus its Properties ordinal; with offset 0, for example,
        // AUTHOR is column 4. A NULL column becomes a null field.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCustomName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read as a short, then cast back to byte; values written by bindValues fit, since they
        // started as a byte.
        entity.setAddedFrom(cursor.isNull(offset + 5) ? null : (byte) cursor.getShort(offset + 5));
        entity.setCoverUri(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomCoverUri(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirstLetter(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFilePath(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any non-zero value reads as true, so the 1 written by bindValues gives true.
        entity.setDownloaded(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        // The stored milliseconds become a new Date for the same instant.
        entity.setAddedDate(cursor.isNull(offset + 11) ? null : new Date(cursor.getLong(offset + 11)));
        entity.setLastReadDate(cursor.isNull(offset + 12) ? null : new Date(cursor.getLong(offset + 12)));
        entity.setExtLongA(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(Book entity, long rowId) {
        // After an insert, greenDAO passes in the new row id. Setting it on the Book lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Book entity) {
        // Both a null entity and a Book that was never inserted give a null key.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // true lets update write changed Book rows back to this table.
        return true;
    }
}
