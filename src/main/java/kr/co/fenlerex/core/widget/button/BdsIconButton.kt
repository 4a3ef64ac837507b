/*
 * An icon button view that inflates BodyHeaderBinding into itself and reads style, size, icon,
 * text, colors and the initial enabled and selected flags from XML, then applies them in init. Its
 * size is square: ICON style fixes 48 dp on both sides, and an icon_size that matches a height
 * entry overrides this with that height. The background is a GradientDrawable built from
 * backgroundColor, an optional stroke and a radius from RadiusUtils. init builds it, and after
 * that only setBackgroundColor while enabled or a direct updateBackground call rebuilds it;
 * enabling or disabling leaves it unchanged.
 */
package kr.co.fenlerex.core.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.BodyHeaderBinding
import app.extension.DimenUtils
import logging.Logger
import model.ButtonHeight
import model.ButtonStyle
import res.R
import shape.RadiusUtils

class BdsIconButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    // 항목 타입
    private var buttonStyle: ButtonStyle = ButtonStyle.DEFAULT
    /**
     * init reassigns it, and when that lookup finds no match the fallback there is SIZE_3.
     */
    private var buttonSize: ButtonSize = ButtonSize.SIZE_4

    // 아이콘 크기
    private var iconSize: ButtonHeight? = null

    // 테두리 굵기
    private var strokeWidth: Float = -1f

    // 활성화 여부
    private var enabledByDefault: Boolean = true

    // 아이콘 이미지
    private var icon: Drawable? = null
    private var textColor: ColorStateList? = null
    private var text: String = ""
    /**
     * Applied once at the end of init through isSelected, after the enabled state.
     */
    private var selectedByDefault: Boolean = false

    // 버튼 배경 색상
    private var backgroundColor: Int = 0

    // 테두리 색상
    private var strokeColor: Int = 0

    /**
     * Inflated and attached to this view on first access, which happens in init; all child views
     * are reached through it.
     */
    val binding by lazy {
        BodyHeaderBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
    }

    init {
        // A failure while reading is logged through Logger with its cause and message, fields not
        // yet assigned keep their defaults, and the TypedArray is always recycled.
        context.obtainStyledAttributes(attrs, R.styleable.BdsIconButton).apply {
            try {
                // Enum 및 일반 타입 속성 처리
                buttonStyle =
                    ButtonStyle.entries.firstOrNull { it.value == getInt(R.styleable.BdsIconButton_button_style, 0) }
                        ?: ButtonStyle.DEFAULT

                // An absent attribute reads 3, which is matched against the entry values; no match
                // falls back to SIZE_3.
                buttonSize =
                    ButtonSize.entries.firstOrNull {
                        it.value ==
                            getInt(
                                R.styleable.BdsIconButton_button_size_type,
                                3,
                            )
                    } ?: ButtonSize.SIZE_3

                // 아이콘, 버튼 사이즈 속성
                iconSize = ButtonHeight.entries.firstOrNull {
                    // An absent attribute reads -1; if no entry has that value, iconSize stays
                    // null and the square sizing step below is skipped.
                    it.value == getInt(R.styleable.BdsIconButton_icon_size, -1)
                }

                icon = getDrawable(R.styleable.BdsIconButton_button_icon)
                textColor = getColorStateList(R.styleable.BdsIconButton_text_color)
                text = getString(R.styleable.BdsIconButton_text) ?: ""
                enabledByDefault = getBoolean(R.styleable.BdsIconButton_enable, true)
                selectedByDefault = getBoolean(R.styleable.BdsIconButton_selected, false)

                // 테두리 관련 속성
                strokeWidth = getDimension(R.styleable.BdsIconButton_stroke_width, -1f)
                // When the attribute is absent, the resource id falls back to the system
                // transparent color.
                strokeColor = ContextCompat.getColor(
                    context,
                    getResourceId(R.styleable.BdsIconButton_stroke_color, android.R.color.transparent),
                )

                backgroundColor = ContextCompat.getColor(
                    context,
                    getResourceId(
                        R.styleable.BdsIconButton_background_color,
                        android.R.color.transparent,
                    ),
                )
            } catch (e: Exception) {
                Logger.error(e.cause, e.message ?: "")
            } finally {
                recycle()
            }
        }

        // 텍스트 설정
        if (text != "") setText(text)
        // 텍스트 색상
        textColor?.let { binding.nameText.setTextColor(it) }
        // 아이콘 설정
        icon?.let { setIcon(it) }
        // 버튼 사이즈 설정
        when (buttonStyle) {
            // ICON style forces 48 by 48 dp; an iconSize applied below runs afterwards and takes
            // precedence.
            ButtonStyle.ICON -> {
                setButtonWidth(DimenUtils.dpToPx(context, 48f).toInt())
                setButtonHeight(DimenUtils.dpToPx(context, 48f).toInt())
            }
            else -> {}
        }

        // The same height table as BdsButton's heights, used for both width and height; LG, for
        // example, gives a 46 dp square.
        iconSize?.let {
            val buttonHeight = when (it) {
                ButtonHeight.SM -> DimenUtils.dpToPx(context, 32f).toInt()
                ButtonHeight.MD -> DimenUtils.dpToPx(context, 42f).toInt()
                ButtonHeight.LG -> DimenUtils.dpToPx(context, 46f).toInt()
                ButtonHeight.XL -> DimenUtils.dpToPx(context, 52f).toInt()
                ButtonHeight.DEFAULT -> DimenUtils.dpToPx(context, 32f).toInt()
            }
            setButtonWidth(buttonHeight)
            setButtonHeight(buttonHeight)
        }

        // Built once here; setEnabled does not rebuild it, so the same colors show in both enabled
        // states.
        updateBackground()

        // enabled 상태 설정
        isEnabled = enabledByDefault

        // 초기 선택 상태 설정
        isSelected = selectedByDefault
    }

    // 버튼 배경색 수정
    fun updateBackground() {
        val clButton = binding.clButton

        // 배경 객체 생성
        val background = GradientDrawable().apply {
            setColor(backgroundColor)
            // The stroke is drawn only when stroke_width gave a width; -1 is its value when the
            // attribute is absent.
            if (strokeWidth != -1f) {
                setStroke(strokeWidth.toInt(), strokeColor)
            }
            cornerRadius = RadiusUtils.cornerRadius(context, this@BdsIconButton.buttonStyle, buttonSize)
        }

        clButton.background = background
    }

    // 버튼 이름 설정
    fun setText(text: CharSequence?) {
        // Null becomes empty text, and empty text hides the name with GONE.
        binding.nameText.text = text ?: ""
        binding.nameText.visibility = if (binding.nameText.text == "") View.GONE else View.VISIBLE
    }

    // 버튼 이름 색상 설정
    fun setTextColor(color: Int) {
        // A single color wrapped as a state list replaces any per-state colors from the XML.
        textColor = ColorStateList.valueOf(color)
        textColor?.let { binding.nameText.setTextColor(it) }
    }

    // 버튼 이름 크기 설정
    fun setTextSize(dpSize: Float) {
        // The value is applied in dp units, as given.
        binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dpSize)
    }

    // 버튼 배경 색상 설정
    override fun setBackgroundColor(color: Int) {
        // While disabled, the color is only stored and appears after the next updateBackground
        // call.
        backgroundColor = color
        if (isEnabled) updateBackground()
    }

    // 버튼 너비 설정
    private fun setButtonWidth(size: Int) {
        // updateLayoutParams reassigns the changed params, which requests a new layout with this
        // width.
        binding.clButton.updateLayoutParams {
            width = size
        }
    }

    // 버튼 높이 설정
    private fun setButtonHeight(size: Int) {
        binding.clButton.updateLayoutParams {
            height = size
        }
    }

    // 로고(아이콘) 설정
    fun setIcon(icon: Drawable) {
        // Setting an icon also makes the logo view visible.
        binding.logoImage.setImageDrawable(icon)
        binding.logoImage.visibility = VISIBLE
    }

    // 버튼 활성 상태 설정
    override fun setEnabled(enabled: Boolean) {
        // Only the logo image follows the enabled flag along with clicks and focus; the text and
        // the background keep their look.
        super.setEnabled(enabled)
        isClickable = enabled
        isFocusable = enabled
        binding.logoImage.isEnabled = enabled
    }
}
