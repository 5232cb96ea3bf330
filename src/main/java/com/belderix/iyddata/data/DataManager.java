package com.belderix.iyddata.data;

import android.content.Context;

import com.belderix.iydcore.dao.DaoMaster;
import com.belderix.iydcore.dao.DaoSession;

/** Opens the app's database and hands out its tables. */
public class DataManager {

    private final IydBaseData bookData;

    public DataManager(Context context) {
        DaoMaster daoMaster = new DaoMaster(new DaoMaster.OpenHelper(context, "iyd.db").getWritableDatabase());
        DaoSession session = daoMaster.newSession();
        bookData = new IydBaseData(session.getBookDao());
    }

    /** BOOK is the one table. */
    public IydBaseData getData(DataType type) {
        return bookData;
    }
}
