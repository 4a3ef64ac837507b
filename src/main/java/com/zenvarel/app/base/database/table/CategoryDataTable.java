/*
 * Holds one category row for ORMLite's "category_table_v3" table and can also be passed between
 * Android components as a Parcelable. Plain setters and getters fill and read the columns, and
 * ORMLite uses the no-argument constructor. The Parcel constructor and writeToParcel copy every
 * field in one fixed order. The view mode is saved as its ordinal in both the table and the
 * parcel, so ViewMode's constant order must stay the same for stored and passed data to decode
 * correctly.
 */
package com.zenvarel.app.base.database.table;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.response.ViewMode;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "category_table_v3")
public class CategoryDataTable implements Parcelable {

    /**
     * Database row key, separate from the id column below; a value of 0 lets the database generate
     * it on insert.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    /**
     * Set only through setId and parcelled right after _id; unlike _id, it is never generated.
     */
    @DatabaseField
    private int id;

    @DatabaseField
    private String name;

    @DatabaseField
    private String nameKor;

    @DatabaseField
    private String name_eng;

    @DatabaseField
    private String imageUrl;

    @DatabaseField
    private String appLinkName;

    @DatabaseField
    private int depth;

    @DatabaseField
    private int parent_id;

    @DatabaseField
    private int order;

    @DatabaseField
    private int product_count;

    @DatabaseField
    private String icon_off_image_url;

    @DatabaseField
    private String icon_on_image_url;

    @DatabaseField
    private String color_code;

    @DatabaseField
    private String style_code;

    @DatabaseField
    private boolean isStyleFilter;

    @DatabaseField
    private boolean isAgeFilter;

    @DatabaseField
    private boolean isColorFilter;

    @DatabaseField
    private boolean isDiscountRateFilter;

    @DatabaseField
    private boolean isPriceRangeFilter;

    @DatabaseField
    private boolean isMainDefaultView;

    @DatabaseField
    private boolean isCategoryPageDefaultView;

    @DatabaseField
    private boolean isNewPageDefaultView;

    @DatabaseField
    private boolean isStyleCategories;

    @DatabaseField
    private String storeTypeParameter;

    /**
     * Kept as an integer ordinal in the table. It may be null, which the parcel code encodes as
     * -1.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    private ViewMode data_type;

    /**
     * ORMLite creates instances through this no-argument constructor before it sets fields from a
     * row.
     */
    public CategoryDataTable() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A single swapped or missing read shifts
     * every later value and corrupts the object.
     */
    public CategoryDataTable(Parcel in) {
        _id = in.readInt();
        id = in.readInt();
        name = in.readString();
        nameKor = in.readString();
        name_eng = in.readString();
        imageUrl = in.readString();
        appLinkName = in.readString();
        depth = in.readInt();
        parent_id = in.readInt();
        order = in.readInt();
        product_count = in.readInt();
        icon_off_image_url = in.readString();
        icon_on_image_url = in.readString();
        // The three strings arrive as storeTypeParameter, style_code, color_code, which is not the
        // field declaration order but does match the write side.
        storeTypeParameter = in.readString();
        style_code = in.readString();
        color_code = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isStyleFilter = in.readByte() != 0;
        isAgeFilter = in.readByte() != 0;
        isColorFilter = in.readByte() != 0;
        isDiscountRateFilter = in.readByte() != 0;
        isPriceRangeFilter = in.readByte() != 0;
        isMainDefaultView = in.readByte() != 0;
        isCategoryPageDefaultView = in.readByte() != 0;
        isNewPageDefaultView = in.readByte() != 0;
        isStyleCategories = in.readByte() != 0;

        int tmpData_type = in.readInt();
        // For example, a written value of 2 becomes ViewMode.values()[2] and -1 becomes null. An
        // index past the end of values() would throw.
        data_type = tmpData_type == -1 ? null : ViewMode.values()[tmpData_type];
    }

    /**
     * Android uses this to rebuild instances and arrays when the object is unparcelled.
     */
    public static final Creator<CategoryDataTable> CREATOR = new CategoryCreator();

    public final boolean isNewPageDefaultView() {
        return isNewPageDefaultView;
    }

    public final void setStyleFilter(boolean styleFilter) {
        this.isStyleFilter = styleFilter;
    }

    public final void setStyleCode(String styleCode) {
        this.style_code = styleCode;
    }

    public final boolean isPriceRangeFilter() {
        return isPriceRangeFilter;
    }

    public final boolean isStyleCategories() {
        return isStyleCategories;
    }

    public final boolean isStyleFilter() {
        return isStyleFilter;
    }

    public final void setAgeFilter(boolean ageFilter) {
        this.isAgeFilter = ageFilter;
    }

    public final void setAppLinkName(String appLinkName) {
        this.appLinkName = appLinkName;
    }

    public final void setCategoryPageDefaultView(boolean categoryPageDefaultView) {
        this.isCategoryPageDefaultView = categoryPageDefaultView;
    }

    public final void setColorFilter(boolean colorFilter) {
        this.isColorFilter = colorFilter;
    }

    public final void setColorCode(String colorCode) {
        this.color_code = colorCode;
    }

    /**
     * Accepts null, which is saved and parcelled as an absent view mode.
     */
    public final void setDataType(ViewMode viewMode) {
        this.data_type = viewMode;
    }

    public final String getAppLinkName() {
        return this.appLinkName;
    }

    public final String getColorCode() {
        return this.color_code;
    }

    /**
     * Returns null when no view mode was set or when the parcel carried -1.
     */
    public final ViewMode getDataType() {
        return this.data_type;
    }

    /**
     * Still backed by the depth column, which the parcel also carries.
     */
    @Deprecated
    public final int getDepth() {
        return this.depth;
    }

    public final String getIconOffImageUrl() {
        return this.icon_off_image_url;
    }

    public final String getIconOnImageUrl() {
        return this.icon_on_image_url;
    }

    public final void setDepth(int depth) {
        this.depth = depth;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDiscountRateFilter(boolean discountRateFilter) {
        this.isDiscountRateFilter = discountRateFilter;
    }

    public final String getNameKor() {
        return this.nameKor;
    }

    /**
     * Still backed by the name_eng column, which the parcel also carries.
     */
    @Deprecated
    public final String getNameEng() {
        return this.name_eng;
    }

    public final void setIconOffImageUrl(String iconOffImageUrl) {
        this.icon_off_image_url = iconOffImageUrl;
    }

    public final int getParentId() {
        return this.parent_id;
    }

    public final void setIconOnImageUrl(String iconOnImageUrl) {
        this.icon_on_image_url = iconOnImageUrl;
    }

    public final int getProductCount() {
        return this.product_count;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setMainDefaultView(boolean mainDefaultView) {
        this.isMainDefaultView = mainDefaultView;
    }

    public final String getStoreTypeParameter() {
        return this.storeTypeParameter;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNameKor(String nameKor) {
        this.nameKor = nameKor;
    }

    public final void setNameEng(String nameEng) {
        this.name_eng = nameEng;
    }

    public final void setNewPageDefaultView(boolean newPageDefaultView) {
        this.isNewPageDefaultView = newPageDefaultView;
    }

    public final String getStyleCode() {
        return this.style_code;
    }

    public final void setOrder(int order) {
        this.order = order;
    }

    public final boolean isAgeFilter() {
        return this.isAgeFilter;
    }

    public final void setParentId(int parent_id) {
        this.parent_id = parent_id;
    }

    public final boolean isCategoryPageDefaultView() {
        return this.isCategoryPageDefaultView;
    }

    public final void setPriceRangeFilter(boolean priceRangeFilter) {
        this.isPriceRangeFilter = priceRangeFilter;
    }

    public final boolean isColorFilter() {
        return this.isColorFilter;
    }

    public final void setProductCount(int product_count) {
        this.product_count = product_count;
    }

    public final boolean isDiscountRateFilter() {
        return this.isDiscountRateFilter;
    }

    public final void setStoreTypeParameter(String storeTypeParameter) {
        this.storeTypeParameter = storeTypeParameter;
    }

    public final boolean isMainDefaultView() {
        return this.isMainDefaultView;
    }

    public final void setStyleCategories(boolean styleCategories) {
        this.isStyleCategories = styleCategories;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public final int getOrder() {
        return this.order;
    }


    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(_id);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(nameKor);
        dest.writeString(name_eng);
        dest.writeString(imageUrl);
        dest.writeString(appLinkName);
        dest.writeInt(depth);
        dest.writeInt(parent_id);
        dest.writeInt(order);
        dest.writeInt(product_count);
        dest.writeString(icon_off_image_url);
        dest.writeString(icon_on_image_url);
        // Same order as the reader: storeTypeParameter, then style_code, then color_code.
        dest.writeString(storeTypeParameter);
        dest.writeString(style_code);
        dest.writeString(color_code);
        dest.writeByte((byte) (isStyleFilter ? 1 : 0));
        dest.writeByte((byte) (isAgeFilter ? 1 : 0));
        dest.writeByte((byte) (isColorFilter ? 1 : 0));
        dest.writeByte((byte) (isDiscountRateFilter ? 1 : 0));
        dest.writeByte((byte) (isPriceRangeFilter ? 1 : 0));
        dest.writeByte((byte) (isMainDefaultView ? 1 : 0));
        dest.writeByte((byte) (isCategoryPageDefaultView ? 1 : 0));
        dest.writeByte((byte) (isNewPageDefaultView ? 1 : 0));
        dest.writeByte((byte) (isStyleCategories ? 1 : 0));
        // Null is written as -1 because no ordinal is negative; the reader maps -1 back to null.
        dest.writeInt(data_type == null ? -1 : data_type.ordinal());
    }

}
