/*
 * Both classes run the same two steps when invoked: they call m0_2.r with pagerState and the page
 * index, then pass that index to the callback if one exists.
 */
package app.tabs

import e0.m0_2
import zw.c0_2

class TabSelectAction(
    private val pagerState: m0_2,
    private val pageIndex: Int,
    private val onSelected: ((Int) -> Unit)?,
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        m0_2.r(pagerState, pageIndex)
        onSelected?.invoke(pageIndex)
    }
}

class LabelTabSelectAction(
    private val pagerState: m0_2,
    private val pageIndex: Int,
    private val onSelected: ((Int) -> Unit)?,
) : suspend (c0_2) -> Unit {
    override suspend fun invoke(scope: c0_2) {
        m0_2.r(pagerState, pageIndex)
        onSelected?.invoke(pageIndex)
    }
}
