/*
 * Assembles the tab row by passing several values to i5_2.a: the pagerState page, a sized and
 * edge-faded modifier, the two long values, an indicator lambda, a trailing divider and the
 * TabRowContent lambda. The indicator and row lambdas are wrapped via v0.b_2.b with fixed keys.
 * The row also receives the shared width array and holder state used by TabWidthMeasurer.
 * indicatorWidth and indicatorHeight size and fade the row modifier rather than feeding the
 * indicator.
 */
package app.tabs

import a2.b0_2
import android.content.Context
import androidx.compose.ui.platform.j2_2
import app.compose2.r1_2
import app.compose2.t_2
import core.base.TabItem
import e0.m0_2
import f1.s_2
import l0.i5_2
import app.extension.FadingEdgeModifier
import o0.j_2
import o0.q1_2
import zw.c0_2

class TabRowLayout(
    private val indicatorWidth: Int,
    private val padding: r1_2,
    private val indicatorHeight: Int,
    private val indicatorColor: Long,
    private val pagerState: m0_2,
    private val animationDuration: Long,
    private val animationOffset: Long,
    private val flags: Int,
    private val tabHeight: Int,
    private val tabSpacing: Int,
    private val contentPadding: r1_2,
    private val contentColor: Long,
    private val tabCount: Int,
    private val tabs: List<TabItem>,
    private val tabContent: ((Int) -> ((t_2, j_2, Int) -> Unit)?)?,
    private val tabWidths: Array<Float>,
    private val scrollOffset: q1_2<Float>,
    private val context: Context,
    private val startPadding: r1_2,
    private val viewportWidth: Int,
    private val needsScroll: q1_2<Boolean>,
    private val initialized: q1_2<Boolean>,
    private val padding2: r1_2,
    private val colors: TabFontWeight,
    private val textColors: PageSpacing,
    private val textStyle: b0_2,
    private val labelProvider: (Int) -> String,
    private val enabled: Boolean,
    private val scope: c0_2,
    private val onTabClick: ((Int) -> Unit)?,
) : (j_2, Int) -> Unit {

    override fun invoke(composer: j_2, changed: Int) {
        // This is the same 0xb/2 test as in TabRowContent: a match with composer.s() true runs
        // only composer.x().
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.x()
        } else {
            val base = androidx.compose.ui.e_2.a_2.c
            val width = tabHeight
            // The base is wrapped in f_2.f with indicatorWidth, and e_2.f adds padding as the last
            // step.
            val sizedModifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.f(
                    if (width != 0) {
                        androidx.compose.foundation.layout.f_2.n(base, width.toFloat())
                    } else {
                        androidx.compose.foundation.layout.f_2.e(base)
                    },
                    indicatorWidth.toFloat(),
                ),
                padding,
            )

            // indicatorHeight doubles as the fade distance, and indicatorColor, wrapped in s_2,
            // becomes the fade color given to FadingEdgeModifier.
            val fadeDistancePx = indicatorHeight.toFloat()
            val fadeColor = s_2(indicatorColor)
            // Horizontal fading edge
            val edgeFadeModifier = androidx.compose.ui.c_2.a(
                sizedModifier,
                j2_2.a_6,
                FadingEdgeModifier(fadeColor, fadeDistancePx),
            )

            val currentPage = pagerState.i()
            // The indicator lambda is built from TabIndicatorDrawer with tabSpacing,
            // contentPadding, contentColor and tabCount in its slots.
            val indicatorDrawer = v0.b_2.b(
                composer,
                124026954,
                TabIndicatorDrawer(tabSpacing, pagerState, contentPadding, contentColor, tabCount),
            )

            val tabTrailingContent = ComposableSingletons.divider

            // Arguments are positional: padding fills TabRowContent's startPadding slot,
            // startPadding fills its endPadding slot, and tabCount fills its changedFlags slot.
            val tabRowContent = v0.b_2.b(
                composer,
                922160714,
                TabRowContent(
                    tabs,
                    pagerState,
                    tabContent,
                    tabWidths,
                    scrollOffset,
                    context,
                    padding,
                    startPadding,
                    viewportWidth,
                    needsScroll,
                    initialized,
                    padding2,
                    colors,
                    textColors,
                    textStyle,
                    labelProvider,
                    enabled,
                    tabCount,
                    scope,
                    onTabClick,
                ),
            )

            // For example, flags 0x4000000 shifts to 0x800, which survives only the 0x1c00 mask,
            // giving 0xdb6800 as the final flags.
            val shiftedFlags = flags shr 15
            i5_2.a(
                currentPage,
                edgeFadeModifier,
                animationDuration,
                animationOffset,
                0f,
                indicatorDrawer,
                tabTrailingContent,
                tabRowContent,
                composer,
                (shiftedFlags and 0x380) or 0xdb6000 or (shiftedFlags and 0x1c00),
                0,
            )
        }
    }
}
