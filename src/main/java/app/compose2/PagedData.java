/*
 * Immutable page record carrying an index and a count alongside the item vector it refers to.
 */
package app.compose2;

import vector.ItemVector;

public final class PagedData {
    public final int index;

    public final int count;

    public final ItemVector<PageItem> items;

    public PagedData(int index, int count, ItemVector<PageItem> items) {
        this.index = index;
        this.count = count;

        this.items=items;
    }
}
