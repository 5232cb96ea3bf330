/*
 * Wraps one raw greenDAO DAO so callers can query and write its table through untyped methods.
 * Each query builds a fresh QueryBuilder, runs it at once and returns a list of entities. Writes
 * go straight to the DAO, and the InTx variants put all the given entities in one transaction.
 */
package com.belderix.iyddata.data;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

/** One table of the app's database, over its greenDAO DAO. */
@SuppressWarnings({"rawtypes", "unchecked"})
public class IydBaseData {

    private final AbstractDao dao;

    public IydBaseData(AbstractDao dao) {
        this.dao = dao;
    }

    public List queryDataOrderDesc(Property property) {
        return dao.queryBuilder().orderDesc(property).list();
    }

    public List queryDataByWhereOrderDesc(WhereCondition condition, Property property) {
        return dao.queryBuilder().where(condition).orderDesc(property).list();
    }

    /** The first row that matches, or null. */
    public Object querySingleData(WhereCondition condition) {
        List list = dao.queryBuilder().where(condition).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public void insertInTxData(Object... entities) {
        dao.insertInTx(entities);
    }

    public void updateData(Object entity) {
        // update matches rows on the entity's key, so the entity needs its key set, as it is for a
        // Book that was read back or inserted.
        dao.update(entity);
    }

    public void updateDataInTx(Object... entities) {
        dao.updateInTx(entities);
    }
}
