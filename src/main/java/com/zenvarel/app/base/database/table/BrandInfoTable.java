/*
 * Deprecated mapping of ORMLite's "brand_table" table. It holds a brand number, tags and names in
 * several languages, a photo URL, a media count, and product and like flags. No accessors are
 * defined, so ORMLite sets and reads the private fields directly.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "brand_table")
@Deprecated
public class BrandInfoTable {
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private String brand_no;
    @DatabaseField
    private String brand_tag_ko;
    @DatabaseField
    private String brand_tag_en;
    @DatabaseField
    private String brand_tag_pb;
    @DatabaseField
    private String brand_name_en;
    @DatabaseField
    private String brand_name_ko;
    @DatabaseField
    private String photo_url;
    @DatabaseField
    private String brand_url_name;
    @DatabaseField
    private int brand_media_count;

    @DatabaseField
    private boolean has_product;

    /**
     * The column is declared with a default of false.
     */
    @DatabaseField(defaultValue = "false")
    private boolean is_liked;
}
