/*
 * Supplies the content of one tab, passing a modifier, a text style and a label to TabTitleText.
 * The tab counts as selected when pagerState.i() equals pageIndex. That test chooses the font
 * weight from colors and the text color from textColors, and b0_2.b merges both with textStyle.
 * The same test is also forwarded as the selected flag, and labelProvider supplies the text for
 * the same index.
 */
package app.tabs

import a2.b0_2
import app.compose2.r1_2
import app.compose2.t_2
import e0.m0_2
import o0.j_2

class TabItemContent(
    private val pageIndex: Int,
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
            val modifier = androidx.compose.foundation.layout.e_2.f(
                androidx.compose.foundation.layout.f_2.e(androidx.compose.ui.e_2.a_2.c),
                padding,
            )

            val fontWeight = if (pagerState.i() == pageIndex) colors.selectedFontWeight else colors.unSelectedFontWeight
            val style = b0_2.b(
                16777210,
                if (pagerState.i() == pageIndex) textColors.selected else textColors.unselected,
                0L,
                0L,
                0L,
                null,
                textStyle,
                null,
                fontWeight,
                null,
                null,
            )
            val label = labelProvider(pageIndex)
            val selected = pagerState.i() == pageIndex

            // Only the 0x1c00 bits of changedFlags are forwarded, so 0x1fff arrives as 0x1c00.
            TabTitleText(modifier, style, label, enabled, selected, null, null, composer, changedFlags and 0x1c00, 96)
        }
    }
}
