/*
 * Runs per tab with its layout coordinates to record each tab's width. Pixel widths accumulate in
 * scrollOffset, while dp widths go into the shared tabWidths array. On the last tab, it compares
 * the total against viewportWidth and may clear needsScroll. It then widens every stored width by
 * the padding and sets initialized, so later calls skip the widening.
 */
package app.tabs

import a2.x_2
import android.content.Context
import androidx.compose.foundation.layout.e_2
import app.compose2.r1_2
import core.base.TabItem
import o0.q1_2
import o2.l_2
import s1.o_2

class TabWidthMeasurer(
    private val tabWidths: Array<Float>,
    private val tabIndex: Int,
    private val scrollOffset: q1_2<Float>,
    private val context: Context,
    private val tabs: List<TabItem>,
    private val startPadding: r1_2,
    private val endPadding: r1_2,
    private val viewportWidth: Int,
    private val needsScroll: q1_2<Boolean>,
    private val initialized: q1_2<Boolean>,
) : (o_2) -> Unit {

    override fun invoke(layoutCoordinates: o_2) {
        val rect = c9.a_2.f(layoutCoordinates)
        val measuredWidth = tabWidths[tabIndex]

        // Measure each tab only once and remember its width in dp
        if (measuredWidth.toInt() == 0) {
            // A stored width under 1 truncates to 0 and counts as unmeasured. For example, if the
            // two e1.c_2.d results are 300 and 180, widthPx is 120, and at density 2 the slot gets
            // 60.
            val widthPx = e1.c_2.d(x_2.a(rect.c, rect.d)) - e1.c_2.d(x_2.a(rect.a, rect.d))
            scrollOffset.value = scrollOffset.value + widthPx
            tabWidths[tabIndex] = widthPx / context.resources.displayMetrics.density
        }

        // Once the last tab is placed, spread the remaining space evenly when all tabs fit
        if (tabIndex == tabs.lastIndex) {
            val direction = l_2.Ltr
            val paddingStart = e_2.e(startPadding, direction) * context.resources.displayMetrics.density
            val paddingEnd = e_2.d(startPadding, direction) * context.resources.displayMetrics.density
            var tabPadding = endPadding
            val tabPaddingStart = e_2.e(tabPadding, direction)
            val tabPaddingEnd = e_2.d(tabPadding, direction)
            val tabCount = tabs.size.toFloat()
            val totalContentWidth = scrollOffset.value + paddingStart + paddingEnd
            val viewportWidthPx = viewportWidth.toFloat()
            // For example, a viewport of 1080, a total of 780 and 3 tabs give 100 per tab; the fit
            // branch divides this by density 2 and then by 2, passing 25 to e_2.a.
            val extraPaddingPx = (viewportWidthPx - totalContentWidth) / tabCount

            val rootRect = c9.a_2.d(layoutCoordinates)
            if ((tabPaddingStart + tabPaddingEnd) * tabCount + e1.c_2.d(x_2.a(rootRect.c, rootRect.d)) < viewportWidthPx) {
                tabPadding = e_2.a(extraPaddingPx / context.resources.displayMetrics.density / 2, 2)
                needsScroll.value = false
            }

            // Without a fit, tabPadding stays endPadding, and the widths are still widened if
            // needsScroll was already false.
            if (!initialized.value && !needsScroll.value) {
                tabWidths.forEachIndexed { i, width ->
                    tabWidths[i] = width + e_2.e(tabPadding, direction) + e_2.d(tabPadding, direction)
                }
                initialized.value = true
            }
        }
    }
}
