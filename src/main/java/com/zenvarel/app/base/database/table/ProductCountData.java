/*
 * Maps ORMLite's "product_count_table_v1" rows, each recording a seller id, a previous product
 * count and the time it was saved. Setters fill a row before saving; the count is the only value
 * with a getter.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "product_count_table_v1")
public class ProductCountData {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String sellerId;

    @DatabaseField
    private int prevProductCount;

    /**
     * A long time value set by the caller; nothing here fixes its unit.
     */
    @DatabaseField
    private long saveDate;

    public final int getPrevProductCount() {
        return this.prevProductCount;
    }

    public final void setPrevProductCount(int prevProductCount) {
        this.prevProductCount = prevProductCount;
    }

    public final void setSaveDate(long saveDate) {
        this.saveDate = saveDate;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    /**
     * Clears sellerId.
     */
    public final void clearSellerId() {
        // A row saved after this call carries a null seller id.
        this.sellerId = null;
    }
}
