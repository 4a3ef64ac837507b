/*
 * Manages one ORMLite table per subclass, which picks the row class through getDataClass, and
 * hands out a DAO for it that is looked up once and then cached. recreateTable drops the table,
 * logging and ignoring any failure, and then calls createTable; clear empties the table but keeps
 * it. Each table operation builds its AndroidConnectionSource from the shared helper and only logs
 * exceptions, so callers get no failure signal. getDao instead throws SQLException.
 */
package app.dao;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zenvarel.app.base.database.DataBaseHelper;

import logging.Logger;

import java.sql.SQLException;

public abstract class BaseDao<T> {
    public final DataBaseHelper helper;
    private Dao<T, Integer> dao;

    public interface ResultCallback {
        void onSuccess();
        void onError(String err);
    }

    public BaseDao(DataBaseHelper helper) {
        Logger.debug("instance");
        this.helper = helper;
    }

    /**
     * 현재 테이블을 제거 후 재생성
     */
    public final void recreateTable() {
        AndroidConnectionSource connectionSource = new AndroidConnectionSource(helper);

        try {
            // 기존 테이블 삭제
            TableUtils.dropTable(connectionSource, getDataClass(), true);
        } catch (Exception e) {
            Logger.exception(e, e.getLocalizedMessage(), e);
        }

        // 신규생성
        createTable(connectionSource);
    }

    public final void createTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, getDataClass());
        } catch (Exception e) {
            Logger.exception(e, e.getMessage(), e);
        }
    }

    /**
     * Deletes every row of this table (logout, and before a table is filled again).
     */
    public final void clear() {
        try {
            TableUtils.clearTable(new AndroidConnectionSource(helper), getDataClass());
        } catch (Exception e) {
            Logger.exception(e, e.getMessage(), e);
        }
    }

    public abstract Class<T> getDataClass();

    public final Dao<T, Integer> getDao() throws SQLException {
        // The helper is asked only on the first call; later calls return the stored DAO.
        if (dao == null)
            dao = helper.getDao(getDataClass());

        return dao;
    }
}
