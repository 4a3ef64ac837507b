/*
 * Maps ORMLite's "image_alert_table_v1" rows, each pairing a string id with a long visibleTm. The
 * class has no accessors, so ORMLite sets and reads the fields directly.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "image_alert_table_v1")
public class ImageAlertTable {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String id;

    @DatabaseField
    private long visibleTm;
}
