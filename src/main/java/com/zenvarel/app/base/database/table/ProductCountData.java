package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stores a seller's previous product count along with the time it was saved.
 */
@DatabaseTable(tableName = "product_count_table_v1")
public class ProductCountData {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String sellerId;

    @DatabaseField
    private int prevProductCount;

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

    /**
     * sellerId has no setter; this is the only method here that changes it.
     */
    public final void clearSellerId() {
        this.sellerId = null;
    }
}
