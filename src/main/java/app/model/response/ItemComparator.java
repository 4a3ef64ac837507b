/*
 * Orders OrderStateCount items by id, leaving null ids to ComparatorUtils.compareNullable; any
 * other element type fails the cast.
 */
package app.model.response;

import java.util.Comparator;

import util.comparison.ComparatorUtils;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object state2) {
        return ComparatorUtils.compareNullable(((OrderStateCount) obj).getId(), ((OrderStateCount)state2).getId());
    }
}
