/*
 * Flattens a category, option and filter tree into one CategoryOptionFilterTable row per filter,
 * copying the id and name of each level plus the filter weight. It is a Callable<Void>, so it can
 * serve as the body of a transaction call like the one BookMarkDao uses.
 */
package app.dao;

import app.model.response.CategoryFilterBean;
import app.model.response.CategoryFilterDataBean;

import com.zenvarel.app.base.database.table.CategoryOptionFilterTable;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reports through the given ResultCallback once every row is written.
 */
public final class CategoryFilterSaveTask implements Callable<Void> {
    public final BaseDao.ResultCallback callback;
    public final CategoryOptionFilterDao dao;
    public final CategoryFilterDataBean detail;

    public CategoryFilterSaveTask(CategoryOptionFilterDao dao, CategoryFilterDataBean detail, BaseDao.ResultCallback callback) {
        this.dao = dao;
        this.detail = detail;
        this.callback = callback;
    }

    @Override
    public Void call() throws SQLException {
        // A SQLException from any insert leaves call before onSuccess. The caller's exception
        // handling then decides what happens to rows already written.
        List<CategoryFilterBean> list = detail.getAll();
        for (int i = 0; i < list.size(); i++) {
            final CategoryFilterBean c1 = list.get(i);
            List<CategoryFilterBean.OptionsEntity> op = c1.getOptions();
            for (int j = 0; j < op.size(); j++) {
                CategoryFilterBean.OptionsEntity op1 = op.get(j);
                List<CategoryFilterBean.OptionsEntity.FiltersEntity> fil = op1.getFilters();
                for (int k = 0; k < fil.size(); k++) {
                    CategoryFilterBean.OptionsEntity.FiltersEntity fil1 = fil.get(k);
                    // Example: one category with two options that hold three and two filters
                    // yields five rows, each repeating the category id and name.
                    CategoryOptionFilterTable data = new CategoryOptionFilterTable();
                    data.setCategoryId(c1.getId());
                    data.setCategoryName(c1.getName());
                    data.setOptionId(op1.getId());
                    data.setOptionName(op1.getName());
                    data.setFilterId(fil1.getId());
                    data.setFilterName(fil1.getName());
                    data.setFilterWeight(fil1.getWeight());
                    dao.getDao().create(data);
                }
            }

        }
        callback.onSuccess();
        return null;
    }
}
