/*
 * A composite button that inflates a layout holding a text view and left and right icon views into
 * this FrameLayout, configured from XML attributes at construction and through setters afterwards.
 * The init block first reads every attribute into the private fields, then pushes them into the
 * views through the same setters callers use, so a default set in a field is what the view shows
 * when an attribute is absent. Icon display is split in two: updateIconVisibility assigns or hides
 * the drawable, and updateIconPosition then picks which side is shown, so the two must run in that
 * order.
 */
package kr.co.fenlerex.core.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenvarel.R
import app.ui.binding.BdsTextButtonBinding
import fz.Logger
import app.extension.DimenUtils
import xy.ButtonHeight
import xy.IconPosition
import xy.TextWeight

class BdsTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated with attachToRoot true, so the layout becomes a child of this view on the first
     * getBinding call, which happens inside init.
     */
    private val bindingLazy = lazy { BdsTextButtonBinding.inflate(LayoutInflater.from(context), this, true) }
    private var iconPosition: IconPosition = IconPosition.LEFT // 기본은 왼쪽
    private var heightType: ButtonHeight = ButtonHeight.SM
    private var textTypeface: TextWeight = TextWeight.NORMAL
    private var enabled: Boolean = true
    private var text: String = ""
    private var icon: Drawable? = null
    private var textColor: ColorStateList? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.BdsTextButton).apply {
            try {
                // Each enum lookup reads the attribute with a default of 0 and compares it with
                // each entry's code; when no entry matches, the field keeps the default it was
                // declared with.
                heightType = ButtonHeight.values().find { it.code == getInt(R.styleable.BdsTextButton_heightType, 0) } ?: heightType
                textTypeface = TextWeight.values().find { it.code == getInt(R.styleable.BdsTextButton_textStyle, 0) } ?: textTypeface
                text = getString(R.styleable.BdsTextButton_text) ?: ""
                iconPosition = IconPosition.values().find { it.code == getInt(R.styleable.BdsTextButton_iconPosition, 0) } ?: iconPosition
                icon = getDrawable(R.styleable.BdsTextButton_icon)
                textColor = getColorStateList(R.styleable.BdsTextButton_textColor)
                enabled = getBoolean(R.styleable.BdsTextButton_enabled, true)
            } catch (e: Exception) {
                // If reading fails part way, fields read before the failure keep their values,
                // later ones keep their defaults, and the rest of init still applies them.
                Logger.error(e.cause, e.message ?: "")
            } finally {
                recycle()
            }
        }
        setText(text)
        setTextTypeface(textTypeface)
        setTextSize(heightType)
        // This margin is chosen only here: 1 dp for RG and 2 dp for any other height;
        // setButtonHeight later changes only the text size.
        setTextViewMarginBottom(if (heightType == ButtonHeight.RG) DimenUtils.dpToPx(this.context, 1F) else DimenUtils.dpToPx(this.context, 2F))
        // When no text colour is given, the text view keeps the colour from its layout.
        textColor?.let { getBinding().tvText.setTextColor(it) }
        updateIconVisibility()
        updateIconPosition()
        setEnabled(enabled)
    }

    /**
     * Puts the same drawable in both icon views but does not make either visible; with no icon
     * both are hidden.
     */
    fun updateIconVisibility() {
        icon?.let {
            getBinding().ivLeftIcon.setImageDrawable(it)
            getBinding().ivRightIcon.setImageDrawable(it)
        } ?: run {
            getBinding().ivLeftIcon.visibility = View.GONE
            getBinding().ivRightIcon.visibility = View.GONE
        }
    }

    /**
     * Does nothing while icon is null, which leaves both views as updateIconVisibility set them.
     */
    fun updateIconPosition() {
        when (iconPosition) {
            IconPosition.LEFT -> {
                if (icon != null) {
                    getBinding().ivLeftIcon.visibility = View.VISIBLE
                    getBinding().ivRightIcon.visibility = View.GONE
                }
            }

            IconPosition.RIGHT -> {
                if (icon != null) {
                    getBinding().ivLeftIcon.visibility = View.GONE
                    getBinding().ivRightIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    fun getBinding(): BdsTextButtonBinding {
        return bindingLazy.value
    }

    fun setButtonHeight(heightType: ButtonHeight) {
        this.heightType = heightType
        setTextSize(heightType)
    }

    fun setIconPosition(iconPosition: IconPosition) {
        this.iconPosition = iconPosition
        updateIconPosition()
    }

    fun setTextColor(color: Int) {
        textColor = ColorStateList.valueOf(color)
        textColor?.let { getBinding().tvText.setTextColor(it) }
    }

    /**
     * Text sizes in dp: SM 14, LG 16, RG 13.
     */
    fun setTextSize(heightType: ButtonHeight) {
        when (heightType) {
            ButtonHeight.SM -> getBinding().tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            ButtonHeight.LG -> getBinding().tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            ButtonHeight.RG -> getBinding().tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        }
    }

    /**
     * NORMAL and BOLD replace the style while keeping the current typeface family; UNDER_LINED
     * only adds the underline flag. A later NORMAL or BOLD does not remove an underline, and
     * UNDER_LINED does not remove bold.
     */
    fun setTextTypeface(textTypeface: TextWeight) {
        when (textTypeface) {
            TextWeight.NORMAL -> getBinding().tvText.setTypeface(getBinding().tvText.typeface, android.graphics.Typeface.NORMAL)
            TextWeight.BOLD -> getBinding().tvText.setTypeface(getBinding().tvText.typeface, android.graphics.Typeface.BOLD)
            TextWeight.UNDER_LINED -> getBinding().tvText.paintFlags = getBinding().tvText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Copies the bottom margin into the existing params and reassigns them so the text view is
     * laid out again.
     */
    private fun setTextViewMarginBottom(bottom: Int) {
        getBinding().tvText.layoutParams = (getBinding().tvText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = bottom
        }
    }

    /**
     * Clickability and focusability follow the enabled flag, so a disabled button takes no clicks
     * or focus. The children get the same state, so a ColorStateList text colour shows its
     * disabled colour.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isClickable = enabled // 클릭 불가 처리
        isFocusable = enabled // 포커스 차단
        getBinding().apply {
            tvText.isEnabled = enabled
            ivLeftIcon.isEnabled = enabled
            ivRightIcon.isEnabled = enabled
        }
    }

    fun setIcon(icon: Drawable) {
        this.icon = icon
        updateIconVisibility()
        updateIconPosition()
    }

    fun setText(text: CharSequence?) {
        getBinding().tvText.text = text ?: ""
        // The text view is hidden when the text is empty, and null counts as empty.
        getBinding().tvText.isVisible = getBinding().tvText.text != ""
    }
}
