/*
 * Maps one filter item row in ORMLite's "filter_item_table_v2" table. A row holds a string id, a
 * name and an English name, image URLs for the normal and selected states, an order value and the
 * filter kind. Setters fill rows for saving, and getters expose the id, names and image URLs;
 * order and kind have no getters in this class.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "filter_item_table_v2")
public class FiltersItemTable {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String normal_img_url;

    @DatabaseField
    private String en_name;

    @DatabaseField
    private String selected_img_url;

    /**
     * Written only through setOrder; ORMLite reads it back without any accessor here.
     */
    @DatabaseField
    private int order;

    /**
     * Stored as the ordinal of FilterEntityType, so reordering the enum constants remaps rows
     * already saved.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    protected FilterEntityType data_type;

    public final String getEnName() {
        return this.en_name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNormalImgUrl() {
        return this.normal_img_url;
    }

    public final String getSelectedImgUrl() {
        return this.selected_img_url;
    }

    public final void setDataType(FilterEntityType filterEntityType) {
        this.data_type = filterEntityType;
    }

    public final void setEnName(String enName) {
        this.en_name = enName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNormalImgUrl(String normalImgUrl) {
        this.normal_img_url = normalImgUrl;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final void setSelectedImgUrl(String selectedImgUrl) {
        this.selected_img_url = selectedImgUrl;
    }

    /**
     * The constant order defines the stored integers: AGES_ENTITY is 0 and ORDERS_ENTITY is 3.
     */
    public static enum FilterEntityType {
        AGES_ENTITY,
        STYLES_ENTITY,
        COLORS_ENTITY,
        ORDERS_ENTITY
    }
}
