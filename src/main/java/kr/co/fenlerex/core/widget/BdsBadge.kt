/*
 * Count badge: a LinearLayout with one TextView child and a reused GradientDrawable background.
 * XML attributes set the initial count and colours, and the count, background colour and text
 * colour setters each update the view. A count change also resizes the horizontal padding.
 */
package kr.co.fenlerex.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenvarel.R
import app.extension.DimenUtils
import ui.factory.BadgeTextFactory
import radius.RadiusUtils
import style.ButtonStyle

class BdsBadge(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val background = GradientDrawable()
    private val shape = ButtonStyle.CIRCLE
    private val borderWidth = 1
    val tvBadgeCount: TextView by lazy(BadgeTextFactory(this))

    private var _badgeCount: Int = 0
    private var _badgeBackgroundColor: Int = 0
    private var _badgeTextColor: Int = 0

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BdsBadge, 0, 0).apply {
            try {
                // Missing attributes fall back to 0 for the count, red100 for the background and
                // white for the text. The colours are resolved from resource ids.
                _badgeCount = getInteger(1, BADGE_DEFAULT_VALUE)

                _badgeBackgroundColor = ContextCompat.getColor(context, getResourceId(0, R.color.red100))
                _badgeTextColor = ContextCompat.getColor(context, getResourceId(2, R.color.white))

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        orientation = VERTICAL
        updatePadding()
        updateBackground()
        addView(tvBadgeCount)
    }

    var badgeCount: Int
        get() = _badgeCount
        set(value) {
            _badgeCount = value
            // Counts above 99 are capped in the text, e.g. 150 shows as 99+.
            tvBadgeCount.text =  if (value > 99) "99+" else value.toString()
            updatePadding()
        }

    var badgeBackgroundColor: Int
        get() = _badgeBackgroundColor
        set(value) {
            _badgeBackgroundColor = value
            updateBackground()
        }

    var badgeTextColor: Int
    get() = _badgeTextColor
    set(value) {
        _badgeTextColor = value
        tvBadgeCount.setTextColor(value)
    }

    private fun updateBackground() {
        // The corner radius comes from RadiusUtils for the fixed CIRCLE style and a border width
        // of 1. The same drawable is recoloured and set again.
        val radius = RadiusUtils.calculateRadius(context, shape, borderWidth)

        background.cornerRadius = radius
        background.setColor(badgeBackgroundColor)
        setBackground(background)
    }

    private fun updatePadding() {
        // Wider text gets less side padding: 5 gives 4dp, 42 gives 3dp and 150 gives 2dp, while
        // top and bottom stay 1dp. Inside apply, this is the Float, while setPadding resolves to
        // the badge.
        val interval: Float = when {
            badgeCount > 99L -> 2.0f
            badgeCount > 9L -> 3.0f
            else -> 4.0f
        }.apply {
            setPadding(
                DimenUtils.dp(context, this),
                DimenUtils.dp(context, 1.0f),
                DimenUtils.dp(context, this),
                DimenUtils.dp(context, 1.0f)
            )
        }
    }

    companion object {
        const val BADGE_DEFAULT_VALUE = 0
    }

}
