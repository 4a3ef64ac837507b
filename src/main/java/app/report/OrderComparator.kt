/*
 * Compares in two modes: kind 0 orders Report objects by timestamp, and any other kind orders
 * SortKeys.SortItem values ascending by sortKey().
 */
package app.report

import sorting.SortKeys

class OrderComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(obj1: Any?, obj2: Any?): Int {
        if (kind == 0) {
            val report1 = obj1 as Report
            val report2 = obj2 as Report
            // newest first; reports without a timestamp come before the others
            val timestamp1 = report1.timestamp ?: return if (report2.timestamp == null) 0 else -1
            val timestamp2 = report2.timestamp ?: return 1
            // Example: timestamps 9 and 4 give -1, so the report at 9 sorts first.
            if (timestamp2 < timestamp1) {
                return -1
            }
            return if (timestamp2 == timestamp1) 0 else 1
        }
        return (obj1 as SortKeys.SortItem).sortKey().compareTo((obj2 as SortKeys.SortItem).sortKey())
    }
}
