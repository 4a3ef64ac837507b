/*
 * On invoke, copies the page index and callback, then passes scope, null, 0, a TabSelectAction
 * built from them, and 3 to kh.d_2.t.
 */
package app.tabs

import e0.m0_2
import zw.c0_2

class TabClickHandler(
    private val scope: c0_2,
    private val pagerState: m0_2,
    private val pageIndex: Int,
    private val onSelected: ((Int) -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        val idx = pageIndex
        val selected = onSelected
        kh.d_2.t(scope, null, 0, TabSelectAction(pagerState, idx, selected), 3)
    }
}
