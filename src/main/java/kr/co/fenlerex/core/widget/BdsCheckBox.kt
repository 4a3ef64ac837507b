/*
 * Checkbox drawn as an image. It reads a style, checked state, enabled state and tint colour from
 * XML, then picks a checked or unchecked icon for that style and recolours its parts for the
 * current state. The initialized flag lets init call setChecked and setEnabled before the tint is
 * read without redrawing. The single updateDrawable call at the end of init draws the result, and
 * later calls to either setter redraw at once.
 */
package kr.co.fenlerex.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenvarel.R
import drawable.StateDrawableBuilder
import extension.setDelayedClickListener
import logging.Logger
import style.ButtonStyle

/**
 * 기본/사각/원형 체크박스 컴포넌트입니다.
 */
class BdsCheckBox(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {

    /**
     * 체크박스가 체크된 상태인지 여부입니다.
     */
    private var checked = false

    interface Listener

    var listener: Listener?
        get() = null
        set(value) {}

    private var tintColor: Int = 0

    private var checkBoxStyle: ButtonStyle = ButtonStyle.DEFAULT

    private var initialized = false

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BdsCheckBox, 0, 0).apply {
            try {
                // Unknown or missing style values fall back to DEFAULT, and any style other than
                // ROUND or SHARP uses the default icons.
                checkBoxStyle = with(getInt(2, 0)) {
                    ButtonStyle.values().firstOrNull {
                        it.value == this
                    } ?: ButtonStyle.DEFAULT
                }

                setChecked(getBoolean(3, false))
                isEnabled = getBoolean(1, true)

                // Any exception here is logged, and later attributes keep their defaults, e.g. a
                // failure before this line leaves tintColor 0.
                tintColor = ContextCompat.getColor(context, getResourceId(0, R.color.brandi_primary100))

            } catch (e: Exception) {
                Logger.error(e.cause, e.message ?: "")
            } finally {
                recycle()
            }
        }

        scaleType = ImageView.ScaleType.CENTER
        updateDrawable()
        setDelayedClickListener(CheckBoxToggleCallback(this))
        initialized = true
    }

    private fun updateDrawable() {
        with(checkBoxStyle) {

            // When checked and enabled, only the solid part is filled with tintColor; when
            // disabled, the solid part turns gray20 and the check mark gray40.
            if (checked) {
                with(StateDrawableBuilder(context, when (this) {
                    ButtonStyle.ROUND -> R.drawable.ic_bds_cb_round_checked
                    ButtonStyle.SHARP -> R.drawable.ic_bds_cb_sharp_checked
                    else -> R.drawable.ic_bds_cb_default_checked
                }, this@BdsCheckBox)) {
                    if (isEnabled) {
                        setState("solid").fillColor = tintColor
                    } else {
                        setState("solid").fillColor = ContextCompat.getColor(context, R.color.gray20)
                        setState("check").tintColor = ContextCompat.getColor(context, R.color.gray40)
                    }
                }
            } else {
                with(StateDrawableBuilder(context, when (this) {
                    ButtonStyle.ROUND -> R.drawable.ic_bds_cb_round_un_checked
                    ButtonStyle.SHARP -> R.drawable.ic_bds_cb_sharp_un_checked
                    else -> R.drawable.ic_bds_cb_default_un_checked
                }, this@BdsCheckBox)) {
                    // When unchecked and enabled, the icon keeps its own colours; when disabled,
                    // it uses a gray20 fill and a gray30 stroke.
                    if (!isEnabled) {
                        setState("solid").fillColor = ContextCompat.getColor(context, R.color.gray20)
                        setState("stroke").tintColor = ContextCompat.getColor(context, R.color.gray30)
                    }
                }
            }

        }
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (initialized) {
            updateDrawable()
        }
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        if (initialized) {
            updateDrawable()
        }
    }
}
