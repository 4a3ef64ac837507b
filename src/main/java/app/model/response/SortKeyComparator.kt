/*
 * SortKeyComparator orders two values by the sortKey of the SortItem each is cast to, delegating
 * the comparison to ComparatorUtils.compareNullable.
 */
package app.model.response

import java.util.Comparator
import util.comparison.ComparatorUtils

class SortKeyComparator<T> : Comparator<Any> {

    override fun compare(first: Any?, second: Any?): Int {
        return ComparatorUtils.compareNullable(
            (first as MenuItemData.OptionGroup.OptionEntity.SortItem).sortKey,
            (second as MenuItemData.OptionGroup.OptionEntity.SortItem).sortKey
        )
    }
}
