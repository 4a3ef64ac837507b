/*
 * Maps one product row in ORMLite's "product_history_v3" table. A row holds product, brand and
 * seller ids and names, a thumbnail URL, price strings, a sale percent, status flags, an update
 * time and a ProductType. Callers fill an instance with the setters and can mark it as a recent
 * product; resetId clears the generated key so the same object can be inserted again as a new row.
 * Prices are kept as strings, so they are stored and returned exactly as set.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "product_history_v3")
public class ProductDataTable {

    /**
     * Saved as its ordinal, so GUEST_PRODUCT_BOOKMARK is 0 and RECENT_PRODUCT is 1. Changing the
     * order remaps stored rows.
     */
    public static enum ProductType {
        GUEST_PRODUCT_BOOKMARK, RECENT_PRODUCT
    }

    /**
     * A value of 0 lets the database generate the key; a nonzero value is inserted as given.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    protected int _id;

    @DatabaseField
    protected String id;

    @DatabaseField
    protected String brandId;

    @DatabaseField
    protected String brandName;
    @DatabaseField
    protected String image_thumbnail_url;

    @DatabaseField
    protected String name;

    @DatabaseField
    protected String price;

    @DatabaseField
    protected int sale_percent;

    @DatabaseField
    protected String sale_price;

    @DatabaseField
    protected String sellerId;

    @DatabaseField
    protected String sellerName;

    /**
     * A long time value supplied through setUpdateTm; callers decide its unit.
     */
    @DatabaseField
    protected long updateTm;

    @DatabaseField
    protected boolean is_sell;

    @DatabaseField
    protected boolean is_purchased;

    /**
     * Has no getter in this class. setRecentProduct is its only setter here, and it stays null
     * until that call or an ORMLite read sets it.
     */
    @DatabaseField(dataType = DataType.ENUM_INTEGER)
    protected ProductType data_type;

    @DatabaseField
    protected boolean is_exhibition;

    @DatabaseField
    protected boolean is_temporary_sold_out;

    public final void setSalePercent(int salePercent) {
        this.sale_percent = salePercent;
    }

    public final void setSalePrice(String salePrice) {
        this.sale_price = salePrice;
    }

    public final void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public final void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public final void setUpdateTm(long updateTm) {
        this.updateTm = updateTm;
    }

    public final void resetId() {
        // With generatedId, a zero key makes the next insert receive a freshly generated key
        // instead of reusing this row's old one.
        this._id = 0;
    }

    public final String getBrandId() {
        return this.brandId;
    }

    public final String getBrandName() {
        return this.brandName;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImageThumbnailUrl() {
        return this.image_thumbnail_url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPrice() {
        return this.price;
    }

    public final int getSalePercent() {
        return this.sale_percent;
    }

    public final String getSalePrice() {
        return this.sale_price;
    }

    public final String getSellerId() {
        return this.sellerId;
    }

    public final String getSellerName() {
        return this.sellerName;
    }

    public final long getUpdateTm() {
        return this.updateTm;
    }

    public final boolean isExhibition() {
        return this.is_exhibition;
    }

    public final boolean isPurchased() {
        return this.is_purchased;
    }

    public final boolean isSell() {
        return this.is_sell;
    }

    public final boolean isTemporarySoldOut() {
        return this.is_temporary_sold_out;
    }

    public final void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public final void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public final void setRecentProduct() {
        // Only RECENT_PRODUCT can be set from this class; no setter here assigns
        // GUEST_PRODUCT_BOOKMARK.
        this.data_type = ProductType.RECENT_PRODUCT;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImageThumbnailUrl(String imageThumbnailUrl) {
        this.image_thumbnail_url = imageThumbnailUrl;
    }

    public final void setExhibition(boolean exhibition) {
        this.is_exhibition = exhibition;
    }

    public final void setPurchased(boolean purchased) {
        this.is_purchased = purchased;
    }

    public final void setSell(boolean sell) {
        this.is_sell = sell;
    }

    public final void setTemporarySoldOut(boolean temporarySoldOut) {
        this.is_temporary_sold_out = temporarySoldOut;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPrice(String price) {
        this.price = price;
    }
}
