/*
 * Maps ORMLite's "popup_table_v1" rows, each a string id with a long visibleTm. The class has no
 * accessors, so ORMLite reaches the fields directly.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "popup_table_v1")
public class PopupTable {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String id;

    @DatabaseField
    private long visibleTm;

}
