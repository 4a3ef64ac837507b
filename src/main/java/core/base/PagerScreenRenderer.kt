/*
 * Composable function object that renders the owner's PagerScreenEffect for the pager state it
 * holds.
 */
package core.base

import androidx.compose.runtime.Composable
import e0.m0_2

class PagerScreenRenderer(
    private val owner: PagerScreenOwner,
    private val pagerState: m0_2
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        owner.PagerScreenEffect(pagerState)
    }
}
