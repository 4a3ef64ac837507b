/*
 * Maps ORMLite's "tag_filter_table" rows, each holding a string id, name and type number plus an
 * integer filter type. The class has no accessors, so ORMLite reads and writes the private fields
 * directly.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tag_filter_table")
@SuppressWarnings("unused")
public class TagFilterDataTable {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String type_no;

    @DatabaseField
    private int filter_type;
}
