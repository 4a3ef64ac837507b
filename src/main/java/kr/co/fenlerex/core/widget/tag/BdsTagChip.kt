/*
 * Shows a tag chip: a lazily inflated panel whose text, colours, stroke, corner radius and size
 * come from XML attributes and can be changed later through setters. Every change goes into one
 * GradientDrawable that is kept in a field and reassigned to the panel, so colour, stroke and
 * radius changes build on each other. A colour read as 0 counts as not set.
 */
package kr.co.fenlerex.core.widget.tag

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.CountPanelBinding
import design.ButtonStyle
import log.Logger
import radius.RadiusUtils
import res.StyleableAttrs
import app.extension.DimenUtils

class BdsTagChip(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {
    /**
     * The layout is inflated into this view on the first getBinding call, which init makes.
     */
    private val bindingLazy = lazy { CountPanelBinding.inflate(LayoutInflater.from(context), this, true) }
    private val backgroundDrawable: GradientDrawable = GradientDrawable()
    private var radiusType: ButtonStyle = ButtonStyle.DEFAULT
    private val radiusLevel: Int = 2
    private var sizeType: ModeSizes = ModeSizes.SMALL
    private var tagText: String = ""
    private var strokeWidth: Int = 0
    private var strokeColor: Int = 0
    private var backgroundColor: Int = 0
    private var textColor: Int = 0

    init {
        val typedAttrs: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.BdsTagChip,
            0,
            0
        )
        try {
            // Size is matched by ordinal and radius by its code; unmatched values fall back to
            // SMALL and DEFAULT.
            sizeType = typedAttrs.getInt(2, 0).let { code -> ModeSizes.values().firstOrNull { it.ordinal == code } ?: ModeSizes.SMALL }
            radiusType = typedAttrs.getInt(1, 0)
                .let { code -> ButtonStyle.values().firstOrNull { it.code == code } ?: ButtonStyle.DEFAULT }
            tagText =
                typedAttrs.getString(5).orEmpty()
            strokeWidth = typedAttrs.getDimensionPixelSize(4, 0)
            // Colours arrive as resource ids; id 0 means the attribute is absent and the colour
            // stays 0.
            if (typedAttrs.getResourceId(3, 0) != 0) strokeColor = ContextCompat.getColor(context, typedAttrs.getResourceId(3, 0))
            if (typedAttrs.getResourceId(0, 0) != 0) backgroundColor = ContextCompat.getColor(context, typedAttrs.getResourceId(0, 0))
            if (typedAttrs.getResourceId(
                    6,
                    0
                ) != 0) textColor = ContextCompat.getColor(context, typedAttrs.getResourceId(
                6,
                0
            ))
        } catch (ex: Exception) {
            Logger.logError(ex.cause, ex.message.orEmpty())
        } finally {
            typedAttrs.recycle()
        }
        getBinding().time.setText(tagText)
        // With 0 skipped, the text keeps the layout's own colour and the drawable stays
        // uncoloured.
        if (textColor != 0) {
            getBinding().time.setTextColor(textColor)
        }
        if (backgroundColor != 0) {
            backgroundDrawable.setColor(backgroundColor)
        }
        // A stroke is drawn only when both its width and its colour are non-zero.
        if (strokeWidth != 0) {
            if (strokeColor != 0) {
                backgroundDrawable.setStroke(strokeWidth, strokeColor)
            }
        }
        backgroundDrawable.cornerRadius =
            RadiusUtils.cornerRadius(context, radiusType, radiusLevel)
        getBinding().countPanel.background = backgroundDrawable
        // Padding is given in dp and converted to px: at density 3, SMALL gets 18px sides and 9px
        // top and bottom with 11dp text, MEDIUM 24px and 12px with 13dp text.
        when (sizeType) {
            ModeSizes.SMALL -> {
                getBinding().countPanel.setPadding(
                    DimenUtils.dpToPx(context, 6f),
                    DimenUtils.dpToPx(context, 3f),
                    DimenUtils.dpToPx(context, 6f),
                    DimenUtils.dpToPx(context, 3f)
                )
                getBinding().time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            }

            ModeSizes.MEDIUM -> {
                getBinding().countPanel.setPadding(
                    DimenUtils.dpToPx(context, 8f),
                    DimenUtils.dpToPx(context, 4f),
                    DimenUtils.dpToPx(context, 8f),
                    DimenUtils.dpToPx(context, 4f)
                )
                getBinding().time.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            }
        }
    }

    private fun getBinding(): CountPanelBinding {
        return bindingLazy.value
    }

    /**
     * Overridden so the colour goes into the panel's drawable, keeping its stroke and radius,
     * instead of replacing this view's own background.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundDrawable.setColor(color)
        getBinding().countPanel.background = backgroundDrawable
    }

    /**
     * The radius level is fixed at 2, so only the style selects the corner radius.
     */
    fun setRadiusType(bdsRadiusType: ButtonStyle) {
        radiusType = bdsRadiusType
        backgroundDrawable.cornerRadius =
            RadiusUtils.cornerRadius(context, radiusType, radiusLevel)
        getBinding().countPanel.background = backgroundDrawable
    }

    fun setTagText(text: String) {
        tagText = text
        getBinding().time.setText(tagText)
    }

    fun setTextColor(color: Int) {
        textColor = color
        getBinding().time.setTextColor(color)
    }
}
