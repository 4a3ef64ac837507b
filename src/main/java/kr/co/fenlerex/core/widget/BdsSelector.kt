/*
 * A framed selector view that reads its radius style, height, state, hint and selected text from
 * styled attributes, inflates a product-item binding and adds that binding's container as its
 * child. The background is chosen from three inputs: the state (enabled, disabled or error), the
 * radius style, and the focused flag, which counts only in the enabled state. updateState applies
 * the settings for the whole state: interactivity, text colour, arrow icon and background.
 * toggleFocus flips focus and repaints only the enabled background, and both clicks and non-empty
 * selected text go through it. setHeightType sizes the text and container separately from state.
 */
package kr.co.fenlerex.core.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.zenvarel.R
import app.ui.binding.ProductItemBinding
import f3.AppResources.ColorResolver
import f3.AppResources.DrawableResolver
import fz.Logger
import hy.StyleableAttrs
import app.extension.DimenUtils
import app.extension.setDelayedClickListener
import uw.isEmptyText
import ui.factory.SelectorInflater
import w.BuildTypeResolver
import xy.ButtonStyle
import xy.HeightType

class BdsSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs, 0) {

    /* Inflate */
    val binding: ProductItemBinding by lazy(SelectorInflater(this))

    /**
     * Chooses which drawable family (default, round or sharp) the background uses; any other style
     * gets the default-family drawables.
     */
    private var radiusType: ButtonStyle = ButtonStyle.DEFAULT
    /**
     * Recorded by setHeightType even when the value changes no sizes.
     */
    private var heightType: HeightType = HeightType.RG
    
    /**
     * Holds one of the STATE_ constants; DEFAULT_VALUE appears here only briefly while attributes
     * are parsed.
     */
    private var state: Int = STATE_ENABLE
    private var hint: String? = null
    private var selectedText: String? = null
    /**
     * Starts false, is flipped by each toggleFocus call, and is read by toggleFocus and by the
     * enabled branch of updateState.
     */
    private var focused : Boolean = false
    
    init {
        /* Styleable Attribute  */
        val a = context.theme.obtainStyledAttributes(
            attrs, StyleableAttrs.BdsSelector, 0, 0)
        // Attribute indices used here: 4 radius style, 3 height, 1 state, 0 hint, 2 selected text.
        try {
            // An attribute value that matches no ButtonStyle value falls back to DEFAULT.
            radiusType = a.getInt(4,
                DEFAULT_VALUE
            ).let { n -> 
                ButtonStyle.values().firstOrNull {
                        it.value == n
                } ?: ButtonStyle.DEFAULT
            }

            // The fallback 2 is looked up among HeightType values like any stored value, and
            // anything unmatched yields RG.
            heightType = a.getInt(3,
                2
            ).let { n ->
                HeightType.values().firstOrNull {
                        it.value == n
                } ?: HeightType.RG
            }
           
            // The value is matched against BuildTypeResolver's resolved codes; with no match the
            // sentinel DEFAULT_VALUE (0) is stored and then replaced by STATE_ENABLE, so an
            // unmatched state means enabled.
            a.getInt(1, DEFAULT_VALUE).let { n ->
                state = BuildTypeResolver.codes(3).firstOrNull {
                    BuildTypeResolver.resolve(it) == n
                        }
                    ?: DEFAULT_VALUE
                if (state == DEFAULT_VALUE) state = STATE_ENABLE
            }
            hint = a.getString(0)
            selectedText = a.getString(2)
                
        } catch (e: Exception) {
            // On failure only a log entry is written; fields assigned before the exception keep
            // their parsed values and the rest keep their defaults.
            Logger.logError(e.cause, e.message ?: "")
        } finally {
            // The TypedArray is recycled on every path, including after an exception.
            a.recycle()
        }

        /* Bind Views */
        binding.apply {
            hint?.let {
                titleText.text = it
            }

            selectedText?.let {
                // setSelectedText also calls toggleFocus, so a selector created with non-empty
                // selected text starts focused, and updateState below then paints the focused
                // enabled drawable.
                setSelectedText(it)
            }
        }

        /* Set Listeners */
        setDelayedClickListener {
            // toggleFocus flips focused first, then paints with the new value.
            toggleFocus()
            getBdsSelectorListener()
        }

        /* Set Custom States*/
        updateState()
        // Runs before addView, so the container already carries its sized layout params when it is
        // added.
        setHeightType(heightType)

        
        addView(binding.container)
    }

    /**
     * Setters
     */
    fun setBdsSelectorListener(listener: BdsSelectorListener?) {
        // The listener is not stored.
    }

    /**
     * Repaints through updateState, which also reapplies the enabled, focusable and clickable
     * flags and resets the arrow icon to the down variant.
     */
    fun setRadiusType(bdsRadiusType: ButtonStyle) {
        radiusType = bdsRadiusType
        updateState()
    }     
    
    /**
     * RG gives 14sp text and a 42dp-tall container, LG gives 16sp and 46dp; any other HeightType
     * is stored but leaves the sizes as they were.
     */
    fun setHeightType(bdsSelectorHeightType: HeightType){
        heightType=bdsSelectorHeightType
        binding.run {
            when(bdsSelectorHeightType) {
                HeightType.RG->{
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    // LayoutParams here is FrameLayout's nested class, matching this view as the
                    // container's parent, with full width and a fixed height converted from dp to
                    // pixels.
                    container.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(context, 42f)
                    )
                }
                HeightType.LG -> {
                    titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    container.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DimenUtils.dpToPx(context, 46f)
                    )

                }
                else -> {}
            }
        }
    }

    /**
     * After setSelectedText the title is GONE, so a hint set then is stored and written to the
     * title but not visible.
     */
    fun setHint(hint: String) {
        this.hint = hint
        binding.apply {
            titleText.text = hint
        }
    }
    fun setSelectedText(text: String) {
        // Text that isEmptyText reports as empty is ignored entirely: the stored value, the views
        // and the focus stay unchanged.
        if (!text.isEmptyText()) {
            this.selectedText = text
            binding.apply {
                subtitleText.text = text
                // Once a selection is shown, the title that holds the hint is hidden and the
                // subtitle carries the text.
                titleText.visibility = View.GONE
                subtitleText.visibility = View.VISIBLE
            }
            // Each accepted call flips focus, so two calls cancel out: starting unfocused,
            // setSelectedText("A") leaves it focused and setSelectedText("B") leaves it unfocused.
            toggleFocus()
        }
    }    
    /**
     * Only swaps the icon; a later updateState resets it to the down arrow for the current state.
     */
    fun setArrowUp(isUp: Boolean) {
        binding.apply {
            iconImage.setImageResource(if (isUp) R.drawable.ic_arrow_up else R.drawable.ic_arrowdown_line)
        }
    }
        
    
    /**
     * Getters
     */
    fun getHint(): String? {
        return hint
    }

    fun getSelectedText(): String? {
        return selectedText
    }
    
    fun getBdsSelectorListener(): BdsSelectorListener? {
        return null
    }
    
    /**
     * The flag flips in every state, but the background is repainted only in STATE_ENABLE; in the
     * disabled or error state the new value is used the next time the enabled drawable is chosen.
     */
    fun toggleFocus() {
        focused = !focused 
        when (state) {
            STATE_ENABLE -> {
                val drawableRes = when (radiusType) {
                    ButtonStyle.DEFAULT -> if(focused) R.drawable.rectangle_bds_selector_default_enabled_focus else R.drawable.rectangle_bds_selector_default_enabled_focus_out
                    ButtonStyle.ROUND -> if(focused) R.drawable.rectangle_bds_selector_round_enabled_focus else R.drawable.rectangle_bds_selector_round_enabled_focus_out
                    ButtonStyle.SHARP -> if(focused) R.drawable.rectangle_bds_selector_sharp_enabled_focus else R.drawable.rectangle_bds_selector_sharp_enabled_focus_out
                    else -> R.drawable.rectangle_bds_selector_default_enabled_focus_out
                }
                background = DrawableResolver.getDrawable(context, drawableRes)
            }
        }
    }
    
    /**
     * Each branch writes its own STATE_ constant back into state and sets interactivity, subtitle
     * colour, background and arrow icon together; a resolved value outside 0 to 2 changes nothing.
     */
    private fun updateState() {
        // Branches on the ordinal of the current state
        when (BuildTypeResolver.resolve(state)) {
            0 -> {
                state = STATE_ENABLE
                isEnabled = true
                isFocusable = true
                isClickable = true
                // Only this branch consults focused; the disabled and error backgrounds ignore it.
                val drawableRes = when (radiusType) {
                    ButtonStyle.DEFAULT -> if(focused) R.drawable.rectangle_bds_selector_default_enabled_focus else R.drawable.rectangle_bds_selector_default_enabled_focus_out
                    ButtonStyle.ROUND -> if(focused) R.drawable.rectangle_bds_selector_round_enabled_focus else R.drawable.rectangle_bds_selector_round_enabled_focus_out
                    ButtonStyle.SHARP -> if(focused) R.drawable.rectangle_bds_selector_sharp_enabled_focus else R.drawable.rectangle_bds_selector_sharp_enabled_focus_out
                    else -> R.drawable.rectangle_bds_selector_default_enabled_focus_out

                }

                binding.subtitleText.setTextColor(ColorResolver.getColor(context, R.color.gray100))
                background =  DrawableResolver.getDrawable(context, drawableRes)
                binding.iconImage.setImageResource(R.drawable.ic_arrowdown_line)
            }
            1 -> {
                state = STATE_DISABLE
                // Disabled turns off all three interaction flags and pairs a gray60 subtitle with
                // the gray arrow icon.
                isEnabled = false
                isFocusable = false
                isClickable = false
                val drawableRes = when (radiusType) {
                    ButtonStyle.DEFAULT -> R.drawable.rectangle_bds_selector_default_disabled
                    ButtonStyle.ROUND -> R.drawable.rectangle_bds_selector_round_disabled
                    ButtonStyle.SHARP -> R.drawable.rectangle_bds_selector_sharp_disabled
                    else -> R.drawable.rectangle_bds_selector_default_disabled
                }

                binding.subtitleText.setTextColor(ColorResolver.getColor(context, R.color.gray60))
                background =  DrawableResolver.getDrawable(context, drawableRes)
                binding.iconImage.setImageResource(R.drawable.ic_arrowdown_line_gray60)
            }
            2 -> {
                state = STATE_ERROR
                // Error stays interactive like enabled and differs only in its error background,
                // which does not depend on focus.
                isEnabled = true
                isFocusable = true
                isClickable = true
                val drawableRes = when (radiusType) {
                    ButtonStyle.DEFAULT -> R.drawable.rectangle_bds_selector_default_error
                    ButtonStyle.ROUND -> R.drawable.rectangle_bds_selector_round_error
                    ButtonStyle.SHARP -> R.drawable.rectangle_bds_selector_sharp_error
                    else -> R.drawable.rectangle_bds_selector_default_error
                }
                binding.subtitleText.setTextColor(ColorResolver.getColor(context, R.color.gray100))
                background =  DrawableResolver.getDrawable(context, drawableRes)
                binding.iconImage.setImageResource(R.drawable.ic_arrowdown_line)
            }
        }
    }

    /**
     * Interfaces
     */
    interface BdsSelectorListener

    /**
     * Companions
     */
    companion object {
        /**
         * DEFAULT_VALUE is both an attribute fallback and the no-match sentinel in init; the
         * states start at 1, so none of them equals it.
         */
        private const val DEFAULT_VALUE = 0
        private const val STATE_ENABLE = 1
        private const val STATE_DISABLE = 2
        private const val STATE_ERROR = 3
    }
}
