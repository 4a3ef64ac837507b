/*
 * Returns up to 30 stored search keywords, most recently searched first, by ordering on searchTm
 * descending.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.zenvarel.app.base.database.table.RecentKeywordDataTable;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public final class RecentKeywordDao extends BaseDao<RecentKeywordDataTable> {
    public RecentKeywordDao(DataBaseHelper helper) {
        super(helper);
    }

    @Override
    public final Class<RecentKeywordDataTable> getDataClass() {
        return RecentKeywordDataTable.class;
    }

    public ArrayList<RecentKeywordDataTable> getRecentKeywords() {
        ArrayList<RecentKeywordDataTable> result = new ArrayList<>();

        try {
            QueryBuilder<RecentKeywordDataTable, Integer> builder = getDao().queryBuilder();
            builder.orderBy("searchTm", false).limit(30L);
            List<RecentKeywordDataTable> list = builder.query();
            // A failed query is only logged, so the caller receives an empty list rather than
            // null, and the returned list is a new ArrayList it may change.
            result.addAll(list);
        } catch (Exception e) {
            Logger.exception(e, e.getMessage(), e);
        }

        return result;
    }
}
