/*
 * With an empty tab position list nothing is emitted; otherwise a modifier derived from pagerState
 * and the positions, with padding applied, goes with the height as a float and the color to
 * g5_2.a.b.
 */
package app.tabs

import app.compose2.r1_2
import e0.m0_2
import l0.g5_2
import o0.j_2

class TabIndicatorDrawer2(
    private val indicatorHeight: Int,
    private val pagerState: m0_2,
    private val padding: r1_2,
    private val indicatorColor: Long,
    private val flags: Int,
) : (List<*>, j_2, Int) -> Unit {

    override fun invoke(tabPositions: List<*>, composer: j_2, changed: Int) {
        if (tabPositions.isNotEmpty()) {
            val indicatorModifier = androidx.compose.foundation.layout.e_2.f(
                a0.p_2.n(pagerState, tabPositions),
                padding,
            )

            // Flags move up six bits and are masked with 0x380, so flags 5 gives 320, which masks
            // to 256.
            g5_2.a.b(
                indicatorModifier,
                indicatorHeight.toFloat(),
                indicatorColor,
                composer,
                ((flags shl 6) and 0x380) or 0,
                0,
            )
        }
    }
}
