/*
 * Maps one bookmark row in ORMLite's "book_mark_table_v2" table: a string id, the kind of item it
 * refers to, a bookmarked flag and an update time. Callers fill rows through the setters, and
 * ORMLite fills the fields when it reads rows back.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "book_mark_table_v2")
public class BookMarkDataTable {

    /**
     * Stored as its ordinal, so PRODUCT is 0 and REVIEW is 2. Reordering or inserting constants
     * changes the meaning of rows already saved.
     */
    public static enum BookMarkType{
        PRODUCT, STORE, REVIEW
    }

    /**
     * With allowGeneratedIdInsert, a value of 0 lets the database assign the key, while a nonzero
     * value is inserted as given.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private BookMarkType data_type;

    @DatabaseField
    private String id;

    @DatabaseField
    private boolean is_bookmark;

    @DatabaseField
    private long updateTm;

    public final long getUpdateTm() {
        return updateTm;
    }

    public final boolean isBookmark() {
        return this.is_bookmark;
    }

    public final void setDataType(BookMarkType data_type) {
        this.data_type = data_type;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setBookmark(boolean bookmark) {
        this.is_bookmark = bookmark;
    }

    public final void setUpdateTm(long updateTm) {
        this.updateTm = updateTm;
    }

}
