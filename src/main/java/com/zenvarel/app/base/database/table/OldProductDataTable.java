/*
 * Deprecated mapping of ORMLite's "product_history" table, holding a product id, thumbnail, name,
 * price strings, sale percent, sell and purchase flags and an update time. It has no methods, so
 * its protected fields are reached only through ORMLite or by same-package and subclass code.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "product_history")
@Deprecated
public class OldProductDataTable {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    protected int _id;

    @DatabaseField
    protected String id;

    @DatabaseField
    protected String image_thumbnail_url;

    @DatabaseField
    protected String name;

    /**
     * Prices are kept as strings, so any formatting is stored exactly as given.
     */
    @DatabaseField
    protected String price;

    @DatabaseField
    protected int sale_percent;

    @DatabaseField
    protected String sale_price;

    @DatabaseField
    protected boolean is_sell;

    @DatabaseField
    protected long updateTm;

    @DatabaseField
    protected boolean is_purchased;
}
