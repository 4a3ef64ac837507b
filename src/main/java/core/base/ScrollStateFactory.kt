/*
 * Builds a NestedScrollState on the given scope with both float arguments starting at 0f.
 */
package core.base

import zw.c0_2

class ScrollStateFactory(private val scope: c0_2) : () -> NestedScrollState {
    override fun invoke(): NestedScrollState {
        return NestedScrollState(scope, 0f, 0f)
    }
}
