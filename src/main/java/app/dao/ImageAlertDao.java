/*
 * Binds BaseDao's table creation, clearing and cached DAO access to ImageAlertTable, with no
 * queries of its own.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;
import com.zenvarel.app.base.database.table.ImageAlertTable;

public final class ImageAlertDao extends BaseDao<ImageAlertTable> {
    @Override
    public final Class<ImageAlertTable> getDataClass() {
        return ImageAlertTable.class;
    }

    public ImageAlertDao(DataBaseHelper helper) {
        super(helper);
    }
}
