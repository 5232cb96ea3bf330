/*
 * Ties the SQLite database to greenDAO. The constructor registers BookDao's config, newSession
 * hands that config map to a DaoSession, and OpenHelper creates the BOOK table when the database
 * file is first made. The master and the helper share schema version 1.
 */
package com.belderix.iydcore.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belderix.iydcore.dao.bookshelf.BookDao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** The app's database and its DAOs. */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a session uses must be registered here, because DaoSession looks up its config
        // in daoConfigMap by DAO class.
        registerDaoClass(BookDao.class);
    }

    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        BookDao.createTable(db, ifNotExists);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key within the session, so loading the same row twice
        // gives back one object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, null, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // false, because a fresh database has no tables yet, so a plain CREATE TABLE is
            // enough.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
