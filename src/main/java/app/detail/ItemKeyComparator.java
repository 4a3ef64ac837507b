/*
 * Orders comment entities by their id field through ComparatorUtils.compareNullable. Both
 * arguments are cast to CommentsEntity, so any other type throws ClassCastException.
 */
package app.detail;

import app.model.response.CommentsEntity;

import java.util.Comparator;

import util.comparison.ComparatorUtils;

public final class ItemKeyComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparatorUtils.compareNullable(((CommentsEntity) first).id, ((CommentsEntity) second).id);
    }
}
