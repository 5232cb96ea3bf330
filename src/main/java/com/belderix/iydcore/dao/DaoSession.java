/*
 * Holds the session's BookDao. It is built from a clone of the master's BOOK config, so each
 * session gets its own identity scope.
 */
package com.belderix.iydcore.dao;

import android.database.sqlite.SQLiteDatabase;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final BookDao bookDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps the identity scope set on the next line off the master's shared config.
        // If BookDao was not registered there, get returns null and this line throws.
        DaoConfig bookDaoConfig = daoConfigMap.get(BookDao.class).clone();
        bookDaoConfig.initIdentityScope(type);
        bookDao = new BookDao(bookDaoConfig, this);
        // Registering lets the session's generic entity methods find this DAO by Book.class.
        registerDao(Book.class, bookDao);
    }

    public BookDao getBookDao() {
        return bookDao;
    }
}
