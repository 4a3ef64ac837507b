/*
 * Builds a tab label like TabItemContent, with three differences. The modifier chain applies
 * padding first, then f_2.c and f_2.r. The font weights come from colors.selected and
 * colors.unselected. An extra l2.h_2(3) style argument is passed. Selection again means
 * pagerState.i() equals tabIndex, and it picks the weight and text color before the style, label
 * and flag reach TabTitleText.
 */
package app.tabs

import a2.b0_2
import app.compose2.r1_2
import app.compose2.t_2
import e0.m0_2
import o0.j_2

class TabLabelContent(
    private val tabIndex: Int,
    private val changedFlags: Int,
    private val padding: r1_2,
    private val pagerState: m0_2,
    private val textStyle: b0_2,
    private val labelProvider: (Int) -> String,
    private val colors: TabFontWeight,
    private val textColors: PageSpacing,
    private val enabled: Boolean,
) : (t_2, j_2, Int) -> Unit {

    override fun invoke(scope: t_2, composer: j_2, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.s()) {
            composer.x()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.r(
                androidx.compose.foundation.layout.f_2.c(
                    androidx.compose.foundation.layout.e_2.f(androidx.compose.ui.e_2.a_2.c, padding),
                ),
                null,
                3,
            )

            val label = labelProvider(tabIndex)
            val fontWeight = if (pagerState.i() == tabIndex) colors.selected else colors.unselected
            // The first argument here is 16744442 rather than the 16777210 used in TabItemContent,
            // alongside the added l2.h_2(3).
            val style = b0_2.b(
                16744442,
                if (pagerState.i() == tabIndex) textColors.selected else textColors.unselected,
                0L,
                0L,
                0L,
                null,
                textStyle,
                null,
                fontWeight,
                l2.h_2(3),
                null,
            )
            val selected = pagerState.i() == tabIndex

            TabTitleText(modifier, style, label, enabled, selected, null, null, composer, changedFlags and 0x1c00, 96)
        }
    }
}
