/*
 * Maps one row of ORMLite's "category_option_filter_table_v1" table, linking a category, an option
 * and a filter by id and name, along with a filter weight. Only setters are defined, so callers
 * fill rows for saving and ORMLite sets the fields directly when reading.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "category_option_filter_table_v1")
public class CategoryOptionFilterTable {
    /**
     * A value of 0 lets the database assign the key. No uniqueness is declared on the other
     * columns, so the same category, option and filter combination can be stored more than once.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String categoryName;

    @DatabaseField
    private int categoryId;

    @DatabaseField
    private String optionName;

    @DatabaseField
    private int optionId;

    @DatabaseField
    private String filterName;

    @DatabaseField
    private int filterId;

    /**
     * Stored as given; nothing here checks its range.
     */
    @DatabaseField
    private int filterWeight;

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public final void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public final void setFilterWeight(int filterWeight) {
        this.filterWeight = filterWeight;
    }

    public final void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public final void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
