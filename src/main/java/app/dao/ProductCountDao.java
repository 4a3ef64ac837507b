/*
 * Looks up ProductCountData rows by seller id, on top of BaseDao's table handling.
 */
package app.dao;

import com.zenvarel.app.base.database.DataBaseHelper;
import com.zenvarel.app.base.database.table.ProductCountData;

import logging.Logger;

import java.util.List;

public final class ProductCountDao extends BaseDao<ProductCountData> {
    public ProductCountDao(DataBaseHelper helper) {
        super(helper);
    }

    @Override
    public final Class<ProductCountData> getDataClass() {
        return ProductCountData.class;
    }

    public ProductCountData findBySellerId(String sellerId) {
        ProductCountData productCountData = null;

        try {
            // Only the first match is returned when several rows share a sellerId. The result is
            // null when nothing matches or when the query fails, since errors are only logged.
            List<ProductCountData> list = getDao().queryForEq("sellerId", sellerId);

            if (list.size() != 0)
                productCountData = list.get(0);
        } catch (Exception e) {
            Logger.exception(e, e.getMessage());
        }

        return productCountData;
    }
}
