/*
 * Shows a shipping tag on a fixed blue10 rounded background, with its corner radius taken from
 * attributes or setTagRadiusType. Its text, first read from attributes, goes through setTagText:
 * blank text shows only the arrow, any other text is shown in time next to extraLabel.
 */
package kr.co.fenlerex.core.widget.tag

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenvarel.R
import app.ui.binding.TagShippingBinding
import design.ButtonStyle
import log.Logger
import radius.RadiusUtils
import res.StyleableAttrs

class BdsTagShipping : FrameLayout {

    private val bindingLazy =
        lazy { TagShippingBinding.inflate(LayoutInflater.from(context), this, true) }
    private val backgroundDrawable: GradientDrawable = GradientDrawable()
    private var radiusType: ButtonStyle = ButtonStyle.DEFAULT
    private val radiusLevel: Int = 2
    private var tagText: String = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typed: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.BdsTagShipping,
            0,
            0
        )
        try {
            tagText = typed.getString(1).orEmpty()
            radiusType = typed.getInt(0, 0)
                .let { code -> ButtonStyle.values().firstOrNull { it.code == code } ?: ButtonStyle.DEFAULT }
        } catch (e: Exception) {
            Logger.logError(e.cause, e.message.orEmpty())
        } finally {
            typed.recycle()
        }
        // Inflates the layout into this view before setTagText changes the visibility of its
        // children.
        getBinding()
        setTagText(tagText)
        backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.blue10))
        backgroundDrawable.cornerRadius =
            RadiusUtils.cornerRadius(context, radiusType, radiusLevel)
        getBinding().countPanel.background = backgroundDrawable
    }

    fun getBinding(): TagShippingBinding {
        return bindingLazy.value
    }

    /**
     * Changes only the drawable's corner radius; the radiusType field keeps the value read from
     * attributes.
     */
    fun setTagRadiusType(radiusType: ButtonStyle) {
        val layout: View = getBinding().countPanel
        backgroundDrawable.cornerRadius =
            RadiusUtils.cornerRadius(context, radiusType, radiusLevel)
        layout.background = backgroundDrawable
    }

    /**
     * Blank covers empty and whitespace-only text; the text is stored as passed. Both branches set
     * the visibility of all three views, so calls can switch between the two looks in either
     * order.
     */
    fun setTagText(text: String) {
        tagText = text
        if (text.isBlank()) {
            getBinding().arrow.visibility = View.VISIBLE
            getBinding().time.visibility = View.GONE
            getBinding().extraLabel.visibility = View.GONE
        } else {
            getBinding().arrow.visibility = View.GONE
            getBinding().time.visibility = View.VISIBLE
            getBinding().extraLabel.visibility = View.VISIBLE
            getBinding().time.text = text
        }
    }
}
