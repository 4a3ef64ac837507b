/*
 * Saves a NestedScrollState as an array of its offset and maxOffset value; the scope is ignored.
 */
package core.base

import tt.u_2
import x0.s_2

object PagerStateSaver : (s_2, NestedScrollState) -> Any {
    override fun invoke(saverScope: s_2, value: NestedScrollState): Any {
        return u_2.g(arrayOf(value.offset, value.maxOffset.value))
    }
}
