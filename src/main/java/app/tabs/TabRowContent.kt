/*
 * Emits one clickable tab per entry in tabs, in list order, through l0.c5_2.b. Every tab gets a
 * TabWidthMeasurer sharing the same tabWidths array and the scrollOffset, needsScroll and
 * initialized holders. The measurements therefore decide how later compositions size each tab. A
 * click runs TabClickHandler for that index, and tabContent may replace the default TabItemContent
 * per index.
 */
package app.tabs

import a2.b0_2
import android.content.Context
import app.compose2.r1_2
import app.compose2.t_2
import core.base.TabItem
import e0.m0_2
import o0.j_2
import o0.q1_2
import zw.c0_2

class TabRowContent(
    private val tabs: List<TabItem>,
    private val pagerState: m0_2,
    private val tabContent: ((Int) -> ((t_2, j_2, Int) -> Unit)?)?,
    private val tabWidths: Array<Float>,
    private val scrollOffset: q1_2<Float>,
    private val context: Context,
    private val startPadding: r1_2,
    private val endPadding: r1_2,
    private val viewportWidth: Int,
    private val needsScroll: q1_2<Boolean>,
    private val initialized: q1_2<Boolean>,
    private val padding: r1_2,
    private val colors: TabFontWeight,
    private val textColors: PageSpacing,
    private val textStyle: b0_2,
    private val labelProvider: (Int) -> String,
    private val enabled: Boolean,
    private val changedFlags: Int,
    private val scope: c0_2,
    private val onTabClick: ((Int) -> Unit)?,
) : (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, changed: Int) {
        // When changed masked with 0xb equals 2 and composer.s() is true, only composer.x() runs
        // and no tab is emitted; changed 2 qualifies, changed 3 does not.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            tabs.forEachIndexed { index, _ ->
                val widthMeasurer = TabWidthMeasurer(
                    tabWidths,
                    index,
                    scrollOffset,
                    context,
                    tabs,
                    startPadding,
                    endPadding,
                    viewportWidth,
                    needsScroll,
                    initialized,
                )

                // Hooks this tab's measurer onto the modifier through
                // androidx.compose.ui.layout.c_2.a.
                val modifier = androidx.compose.ui.layout.c_2.a(
                    androidx.compose.foundation.layout.f_2.c(androidx.compose.ui.e_2.a_2.c),
                    widthMeasurer,
                )

                // Use the measured widths once they are known and the tabs fit without scrolling
                val finalModifier = if (initialized.value && !needsScroll.value) {
                    // tabWidths holds the dp values written by TabWidthMeasurer, already widened
                    // by its padding pass once initialized is set.
                    androidx.compose.foundation.layout.f_2.n(modifier, tabWidths[index])
                } else {
                    // Rows that are unmeasured or need scrolling pad each tab with endPadding
                    // instead of fixing its width.
                    androidx.compose.foundation.layout.e_2.f(modifier, endPadding)
                }

                val selected = pagerState.i() == index
                // A null tabContent, or a null lambda for this index, falls back to TabItemContent
                // wrapped via v0.b_2.b with a fixed key.
                val content = tabContent?.invoke(index) ?: v0.b_2.b(
                    composer,
                    -826056869,
                    TabItemContent(
                        index,
                        changedFlags,
                        padding,
                        pagerState,
                        textStyle,
                        labelProvider,
                        colors,
                        textColors,
                        enabled,
                    ),
                )

                l0.c5_2.b(
                    selected,
                    TabClickHandler(scope, pagerState, index, onTabClick),
                    finalModifier,
                    false,
                    null,
                    0L,
                    0L,
                    content,
                    composer,
                    0,
                    120,
                )
            }
        }
    }
}
