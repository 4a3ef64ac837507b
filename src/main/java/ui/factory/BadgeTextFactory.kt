/*
 * Builds an unattached bold TextView that shows a BdsBadge's count in the badge's text colour at
 * 10dp.
 */
package ui.factory

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import kr.co.fenlerex.core.widget.BdsBadge

class BadgeTextFactory(
    private val badge: BdsBadge,
) : () -> TextView {
    override fun invoke(): TextView = TextView(
        badge.context,
    ).apply {
        includeFontPadding = false
        setTextColor(badge.badgeTextColor)
        // Keeps the current typeface family and only adds the bold style.
        setTypeface(typeface, Typeface.BOLD)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        // Counts above 99 are shown capped.
        text = if (badge.badgeCount > 99) {
            "99+"
        } else {
            // Counts up to 99, including zero, print as they are, so 7 gives "7", while 100
            // already gives "99+".
            badge.badgeCount.toString()
        }
        // These are LinearLayout params, so the centre gravity only takes effect inside a
        // LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.CENTER
        }
    }
}
