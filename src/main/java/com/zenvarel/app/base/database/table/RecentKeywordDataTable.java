/*
 * Maps ORMLite's "recent_search_keyword_table" rows, each a search keyword with a long search
 * time. The setter trims the keyword before it is stored.
 */
package com.zenvarel.app.base.database.table;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@SuppressWarnings("unused")
@DatabaseTable(tableName = "recent_search_keyword_table")
public class RecentKeywordDataTable {
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    private int _id;

    @DatabaseField
    private long searchTm;

    @DatabaseField
    private String keyword;

    public final String getKeyword() {
        return this.keyword;
    }

    public final long getSearchTm() {
        return this.searchTm;
    }

    public final void setKeyword(String keyword) {
        // Null stays null and any other value is trimmed, so "  shoes " is stored as "shoes" and
        // an all-blank keyword becomes an empty string.
        this.keyword = keyword == null ? keyword : keyword.trim();
    }

    public final void setSearchTm(long searchTm) {
        this.searchTm = searchTm;
    }
}
