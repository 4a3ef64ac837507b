/*
 * A labeled button view that inflates HeaderDetailBinding into itself and styles it from XML
 * attributes. The init block reads style, size, height, icon, text and colors, then feeds them
 * through the same public setters callers use later. One height type sets padding, text size, text
 * weight and container height together in setButtonHeight. updateBackground builds a new
 * GradientDrawable with the normal or the disabled fill and stroke, and runs whenever the enabled
 * state or the active color changes. Icon state lives in icon and iconPosition: updateIcon puts
 * the drawable on both image views, and updateIconVisibility then shows one of them according to
 * the position.
 */
package kr.co.fenlerex.core.widget.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.HeaderDetailBinding
import app.extension.DimenUtils
import model.ButtonHeight
import xy.ButtonStyle
import model.IconPosition
import model.TextWeight
import com.zenvarel.R
import shape.RadiusUtils

class BdsButton(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
        context,
        attrs,
        0,
    ) {
    // 항목 타입
    private var buttonStyle: ButtonStyle = ButtonStyle.DEFAULT

    // 버튼 크기 타입
    private var buttonSize: ButtonSize = ButtonSize.SIZE_3

    // 버튼 높이 타입
    private var heightType: ButtonHeight = ButtonHeight.SM

    // 아이콘 위치
    private var iconPosition: IconPosition = IconPosition.LEFT

    // 테두리 굵기
    private var strokeWidth: Float = -1f

    // 활성화 여부
    private var enabledByDefault: Boolean = true

    // 아이콘 이미지
    private var icon: Drawable? = null

    // 버튼 텍스트
    private var text: String = ""

    // 텍스트 색상
    private var textColor: ColorStateList? = null

    // 버튼 배경 색상
    private var backgroundColor: Int = 0

    // 비활성화 배경색, 테두리색
    private var disabledBackgroundColor: Int = 0
    private var strokeColor: Int = 0
    private var disabledStrokeColor: Int = 0

    /**
     * Inflated and attached to this view on first access, which happens inside init through
     * setButtonHeight; every helper below reaches child views only through it.
     */
    val binding by lazy {
        HeaderDetailBinding
            .inflate(
                LayoutInflater.from(context),
                this,
                true,
            )
    }

    init {
        // All attributes are read inside try, so a failure keeps the defaults of any fields not
        // yet assigned, and finally always recycles the TypedArray.
        context.obtainStyledAttributes(attrs, R.styleable.BdsButton).apply {
            try {
                // Enum 및 일반 타입 속성 처리
                buttonStyle =
                    ButtonStyle.entries.firstOrNull { it.value == getInt(R.styleable.BdsButton_button_style, 0) }
                        ?: ButtonStyle.DEFAULT

                // Each lookup picks the entry whose value matches the stored int; an absent
                // attribute reads 0, and an int that matches no entry falls back to the default
                // after the elvis.
                buttonSize =
                    ButtonSize.entries.firstOrNull { it.value == getInt(R.styleable.BdsButton_button_size_type, 0) }
                        ?: ButtonSize.SIZE_3
                heightType =
                    ButtonHeight.entries.firstOrNull { it.value == getInt(R.styleable.BdsButton_height_type, 0) }
                        ?: ButtonHeight.SM
                iconPosition =
                    IconPosition.entries.firstOrNull { it.value == getInt(R.styleable.BdsButton_icon_position, 0) }
                        ?: IconPosition.LEFT

                icon = getDrawable(R.styleable.BdsButton_button_icon)
                text = getString(R.styleable.BdsButton_text) ?: ""
                enabledByDefault = getBoolean(R.styleable.BdsButton_enable, true)

                // 테두리 관련 속성
                strokeWidth = getDimension(R.styleable.BdsButton_stroke_width, -1f)
                // Colors are resolved through a resource id; when the attribute is absent the id
                // falls back to the system transparent color, so stroke and fill default to
                // transparent.
                strokeColor = ContextCompat.getColor(
                    context,
                    getResourceId(
                        R.styleable.BdsButton_stroke_color,
                        android.R.color.transparent,
                    ),
                )
                disabledStrokeColor = ContextCompat.getColor(
                    context,
                    R.styleable.BdsButton_stroke_disable_color
                        .let { getResourceId(it, android.R.color.transparent) },
                )

                // 색상 관련 속성
                textColor = getColorStateList(R.styleable.BdsButton_text_color)
                disabledBackgroundColor = ContextCompat.getColor(
                    context,
                    getResourceId(
                        R.styleable.BdsButton_background_disable_color,
                        android.R.color.transparent,
                    ),
                )
                backgroundColor = ContextCompat.getColor(
                    context,
                    getResourceId(R.styleable.BdsButton_background_color, android.R.color.transparent),
                )
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                recycle()
            }
        }

        // UI 초기화
        setButtonHeight(heightType)
        // Going through setText also hides the text view when no text attribute was given.
        setText(text)
        textColor?.let { binding.priceText.setTextColor(it) }
        // updateIcon must run before updateIconVisibility, because only updateIcon hides both
        // image views when there is no icon; the visibility step leaves that case untouched.
        updateIcon()
        // No background exists yet at this point; assigning isEnabled next goes through the
        // overridden setEnabled, which calls updateBackground for the first time.
        updateIconVisibility()

        // enabled 상태 설정
        isEnabled = enabledByDefault
    }

    // 버튼 높이 설정
    fun setButtonHeight(heightType: ButtonHeight) {
        // Horizontal padding per height; LG, for example, gives dpToPx of 16f, truncated by
        // toInt(), on both sides, while DEFAULT gives none.
        val paddingPx =
            when (heightType) {
                ButtonHeight.SM, ButtonHeight.MD -> DimenUtils.dpToPx(context, 12f).toInt()
                ButtonHeight.LG -> DimenUtils.dpToPx(context, 16f).toInt()
                ButtonHeight.XL -> DimenUtils.dpToPx(context, 16f).toInt()
                ButtonHeight.DEFAULT -> DimenUtils.dpToPx(context, 0f).toInt()
            }
        // Only LG sets side margins on the text; other heights keep whatever margins the text view
        // already has, including ones left by an earlier LG call.
        if (heightType == ButtonHeight.LG) {
            setTextViewMarginSideIcon(DimenUtils.dpToPx(context, 4f).toInt())
        }

        // Text size and weight follow the same height type, so changing the height later also
        // restyles the label.
        setTextSize(heightType)
        setTextTypeface(heightType)
        binding.clButton.setPadding(paddingPx, 0, paddingPx, 0)

        // LayoutParams 업데이트
        binding.clButton.updateLayoutParams {
            // SM to XL map to 32, 42, 46 and 52 dp, and DEFAULT shares SM's 32; a traced LG call
            // ends with padding 16, text margins 4, text size 16, bold, height 46.
            height =
                when (heightType) {
                    ButtonHeight.SM -> DimenUtils.dpToPx(context, 32f).toInt()
                    ButtonHeight.MD -> DimenUtils.dpToPx(context, 42f).toInt()
                    ButtonHeight.LG -> DimenUtils.dpToPx(context, 46f).toInt()
                    ButtonHeight.XL -> DimenUtils.dpToPx(context, 52f).toInt()
                    ButtonHeight.DEFAULT -> DimenUtils.dpToPx(context, 32f).toInt()
                }
        }
    }

    // 아이콘 위치 설정
    fun setIconPosition(iconPosition: IconPosition) {
        // Stores the position and only reapplies visibility; the drawable is already set on both
        // image views.
        this.iconPosition = iconPosition
        updateIconVisibility()
    }

    // 텍스트 색상 설정
    fun setTextColor(color: Int) {
        // Wrapping a single color in a state list replaces any per-state colors that came from the
        // XML text_color.
        textColor = ColorStateList.valueOf(color)
        textColor?.let { binding.priceText.setTextColor(it) }
    }

    // 버튼 텍스트 설정
    fun setText(text: CharSequence?) {
        // Null becomes empty text, and empty text hides the view with GONE so it takes no space in
        // the layout.
        binding.priceText.text = text ?: ""
        binding.priceText.visibility = if (binding.priceText.text == "") View.GONE else View.VISIBLE
    }

    // 텍스트 크기 설정
    fun setTextSize(heightType: ButtonHeight) {
        // Public but keyed by height type; setButtonHeight calls it, and calling it alone changes
        // the size without touching padding or height.
        val sizeSp =
            when (heightType) {
                ButtonHeight.SM -> 13f
                ButtonHeight.MD -> 14f
                ButtonHeight.LG -> 16f
                ButtonHeight.XL -> 16f
                ButtonHeight.DEFAULT -> 11f
            }
        binding.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeSp)
    }

    // 텍스트뷰 타입페이스 설정
    private fun setTextTypeface(type: ButtonHeight) {
        // Keeps the current typeface family and only switches its style, so SM and DEFAULT map to
        // normal and MD, LG and XL to bold.
        val style =
            when (type) {
                ButtonHeight.SM -> TextWeight.NORMAL
                ButtonHeight.MD, ButtonHeight.LG, ButtonHeight.XL -> TextWeight.BOLD
                ButtonHeight.DEFAULT -> TextWeight.NORMAL
            }

        when (style) {
            TextWeight.NORMAL ->
                binding.priceText.setTypeface(
                    binding.priceText.typeface,
                    Typeface.NORMAL,
                )
            TextWeight.BOLD ->
                binding.priceText.setTypeface(
                    binding.priceText.typeface,
                    Typeface.BOLD,
                )
            TextWeight.UNDERLINE -> {
                // The underline flag is ORed in so the paint flags already set are kept.
                val flags = binding.priceText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.priceText.paintFlags = flags
            }
        }
    }

    // 배경 설정
    fun updateBackground() {
        val clButton = binding.clButton

        // 배경 객체 생성
        val background =
            GradientDrawable().apply {
                // The disabled state swaps both fill and stroke colors; the corner radius is the
                // same in both states.
                if (isEnabled) {
                    setColor(backgroundColor)
                    // strokeWidth stays -1 when the stroke_width attribute is absent, so no stroke
                    // is drawn then; a width such as 1.5 px becomes 1 through toInt().
                    if (strokeWidth != -1f) {
                        setStroke(strokeWidth.toInt(), strokeColor)
                    }
                } else {
                    setColor(disabledBackgroundColor)
                    if (strokeWidth != -1f) {
                        setStroke(strokeWidth.toInt(), disabledStrokeColor)
                    }
                }
                cornerRadius = RadiusUtils.cornerRadius(context, this@BdsButton.buttonStyle, buttonSize)
            }

        // A new drawable is made on every call, so later color changes need another
        // updateBackground rather than a change to this one.
        clButton.background = background
    }

    // 배경 색상 설정
    override fun setBackgroundColor(color: Int) {
        // When disabled, the new color is only stored; it appears once setEnabled(true) rebuilds
        // the background.
        backgroundColor = color
        if (isEnabled) updateBackground()
    }

    // 버튼 비활성화 색상 설정
    fun setBackgroundDisableColor(color: Int) {
        // When enabled, the color is only stored and is drawn after the next setEnabled(false).
        disabledBackgroundColor = color
        if (!isEnabled) updateBackground()
    }

    // 아이콘 업데이트
    fun updateIcon() {
        // With an icon, both image views get the same drawable and updateIconVisibility decides
        // which one shows; without an icon, both are hidden.
        icon?.let {
            binding.thumbnailImage.setImageDrawable(it)
            binding.iconImage.setImageDrawable(it)
        } ?: run {
            binding.thumbnailImage.visibility = View.GONE
            binding.iconImage.visibility = View.GONE
        }
    }

    // 아이콘 업데이트
    fun updateIconVisibility() {
        // Does nothing when icon is null, so it relies on updateIcon having already hidden both
        // views.
        when (iconPosition) {
            IconPosition.LEFT -> {
                icon?.let {
                    binding.thumbnailImage.visibility = View.VISIBLE
                    binding.iconImage.visibility = View.GONE
                }
            }
            IconPosition.RIGHT -> {
                icon?.let {
                    binding.thumbnailImage.visibility = View.GONE
                    binding.iconImage.visibility = View.VISIBLE
                }
            }
        }
    }

    // 아이콘 설정
    fun setIcon(icon: Drawable) {
        // The drawable is assigned first so the visibility step sees a non-null icon and shows the
        // view for the current position.
        this.icon = icon
        updateIcon()
        updateIconVisibility()
    }

    // 버튼 활성 상태 설정
    override fun setEnabled(enabled: Boolean) {
        // Children get the same enabled flag so their state-based colors follow it, clicks and
        // focus switch with it, and the background is rebuilt with the normal or the disabled
        // colors.
        super.setEnabled(enabled)
        isClickable = enabled
        isFocusable = enabled
        binding.priceText.isEnabled = enabled
        binding.thumbnailImage.isEnabled = enabled
        binding.iconImage.isEnabled = enabled
        updateBackground()
    }

    // 선택 상태 설정
    override fun setSelected(selected: Boolean) {
        // The container and every child get the flag so their selector drawables and colors show
        // the selected state.
        super.setSelected(selected)
        binding.clButton.isSelected = selected
        binding.thumbnailImage.isSelected = selected
        binding.iconImage.isSelected = selected
        binding.priceText.isSelected = selected
    }

    private fun setTextViewMarginBottom(marginPx: Int) {
        binding.priceText.layoutParams =
            (binding.priceText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                bottomMargin = marginPx // marginBottom 값 설정
            }
    }

    /**
     * Reassigning layoutParams makes the new margins take effect; only setButtonHeight calls this,
     * and only for LG.
     */
    private fun setTextViewMarginSideIcon(marginPx: Int) {
        binding.priceText.layoutParams =
            (binding.priceText.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginStart = marginPx
                marginEnd = marginPx
            }
    }
}
