/*
 * Binds BaseDao's table handling and cached DAO to CategoryOptionFilterTable; rows are written
 * through getDao, for example by CategoryFilterSaveTask.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;
import com.zenvarel.app.base.database.table.CategoryOptionFilterTable;

public final class CategoryOptionFilterDao extends BaseDao<CategoryOptionFilterTable> {
    @Override
    public final Class<CategoryOptionFilterTable> getDataClass() {
        return CategoryOptionFilterTable.class;
    }

    public CategoryOptionFilterDao(DataBaseHelper helper) {
        super(helper);
    }
}
