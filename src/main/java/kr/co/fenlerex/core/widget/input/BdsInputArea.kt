/*
 * Builds a bordered single text field whose container background is chosen from three shared
 * fields: state, radiusType and whether the inner EditText has focus. The init block reads the
 * styled attributes and inflates InputRowBinding. It then wires the focus and editor-action
 * listeners, applies text, hint, text color and the enabled flag for the current state, calls
 * updateBackground and adds the inflated root as the only child. Later focus changes and
 * setRadiusType run updateBackground again. Assigning state directly refreshes nothing, so call
 * updateBackground after changing it.
 */
package kr.co.fenlerex.core.widget.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zenvarel.R
import app.ui.binding.InputRowBinding
import design.RadiusType
import design.Typeface
import logging.Logger
import reactivecircus.flowbinding.android.widget.editorActionEvents
import styles.StyleableAttrs

/**
 * The third FrameLayout argument, defStyleAttr, is fixed at 0, so only the attrs passed in and the
 * theme feed the styled attributes read in init.
 */
class BdsInputArea constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Set only by the EditText focus listener; updateBackground reads it to choose between the
     * focus and focus-out drawables, and only in the ENABLE state.
     */
    var isInputFocused: Boolean = false

    /**
     * Inflated with no parent on first access, which happens in init, so the root gets its layout
     * params by hand before it is added.
     */
    val binding: InputRowBinding by lazy {
        InputRowBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * The same EditText as binding.etInputArea.
     */
    val editText: EditText by lazy {
        binding.etInputArea
    }

    private var radiusType = RadiusType.DEFAULT

    /**
     * A plain var: assigning it changes neither the background nor the enabled flag until
     * updateBackground or setEnabled is called.
     */
    var state: InputState = InputState.ENABLE

    private var editTextTypeface: Typeface = Typeface.NORMAL

    /**
     * These hold the XML values and are copied into the EditText once in init; later assignments
     * do not reach the field.
     */
    var text: String? = null
    var hint: String? = null

    companion object {
        /**
         * Used both as the default for missing int attributes and as the defStyleAttr and
         * defStyleRes arguments of obtainStyledAttributes.
         */
        const val DEFAULT_VALUE = 0;
    }

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.bdsInputArea, DEFAULT_VALUE, DEFAULT_VALUE)
        // Attribute indices: 0 text, 1 hint, 2 radius type, 3 state, 4 typeface
        try {
            val radiusTypeCode = typedArray.getInt(2, DEFAULT_VALUE)
            // The attribute is matched against RadiusType.code, and any value that no entry
            // carries falls back to DEFAULT.
            radiusType = RadiusType.values().firstOrNull { it.code == radiusTypeCode } ?: RadiusType.DEFAULT
            val stateCode = typedArray.getInt(3, DEFAULT_VALUE)
            // Unlike radius and typeface, state is matched by ordinal, so the XML values must
            // follow the enum's declaration order: a value of 1 selects the second declared
            // constant, and out-of-range values give ENABLE.
            state = InputState.values().firstOrNull { it.ordinal == stateCode } ?: InputState.ENABLE
            val typefaceCode = typedArray.getInt(4, DEFAULT_VALUE)
            editTextTypeface = Typeface.values().firstOrNull { it.code == typefaceCode } ?: Typeface.NORMAL
            text = typedArray.getString(0)
            hint = typedArray.getString(1)
        } catch (throwable: Exception) {
            throwable.run {
                Logger.error(cause, message ?: "")
            }
        } finally {
            // Recycling in finally returns the TypedArray even when reading throws.
            typedArray.recycle()
        }


        binding.apply {
            // The handler is passed as the predicate that decides whether each editor action
            // counts as consumed.
            etInputArea.editorActionEvents(EditorActionHandler(this@BdsInputArea, this))
            // The focus flag is stored before updateBackground runs, so the drawable it picks
            // matches the new focus.
            etInputArea.setOnFocusChangeListener { _, hasFocus ->
                isInputFocused = hasFocus
                updateBackground()
            }
            // Returning false leaves touch handling to the EditText itself.
            etInputArea.setOnTouchListener { _, _ -> false }
            etInputArea.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // A root inflated without a parent has no layout params; this makes it fill the width
            // and wrap its height.
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // A null attribute leaves the EditText's text or hint untouched.
            text?.let { etInputArea.setText(it) }
            hint?.let { etInputArea.hint = it }


            // This branch sets the text color and the enabled flag for the state. The background
            // it assigns is assigned again by the updateBackground call below, which picks the
            // same drawable.
            when (state) {
                InputState.ENABLE -> {
                    state = InputState.ENABLE
                    etInputArea.setTextColor(ContextCompat.getColor(context, R.color.gray100))
                    when (radiusType) {
                        RadiusType.ROUND -> {
                            val drawableRes = if (isInputFocused) R.drawable.rectangle_bds_input_round_enabled_focus else R.drawable.rectangle_bds_input_round_enabled_focus_out
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                        RadiusType.SHARP -> {
                            val drawableRes = if (isInputFocused) R.drawable.rectangle_bds_input_sharp_enabled_focus else R.drawable.rectangle_bds_input_sharp_enabled_focus_out
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                        RadiusType.DEFAULT -> {
                            val drawableRes = if (isInputFocused) R.drawable.rectangle_bds_input_default_enabled_focus else R.drawable.rectangle_bds_input_default_enabled_focus_out
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                        else -> {
                            background = ContextCompat.getDrawable(context, R.drawable.rectangle_bds_input_default_enabled_focus_out)
                        }
                    }

                    // Goes through the overridden setEnabled, so the EditText is made enabled and
                    // clickable too.
                    isEnabled = true
                }

                InputState.DISABLE -> {
                    state = InputState.DISABLE
                    etInputArea.setTextColor(ContextCompat.getColor(context, R.color.gray60))
                    when (radiusType) {
                        RadiusType.ROUND -> {
                            background = ContextCompat.getDrawable(context, R.drawable.rectangle_bds_input_round_disabled)
                        }
                        RadiusType.SHARP -> {
                            background = ContextCompat.getDrawable(context, R.drawable.rectangle_bds_input_sharp_disabled)
                        }
                        else -> {
                            background = ContextCompat.getDrawable(context, R.drawable.rectangle_bds_input_default_disabled)
                        }
                    }
                    isEnabled = false
                }
                InputState.ERROR -> {
                    state = InputState.ERROR
                    etInputArea.setTextColor(ContextCompat.getColor(context, R.color.gray100))
                    when (radiusType) {
                        RadiusType.ROUND -> {
                            val drawableRes = R.drawable.rectangle_bds_input_round_error
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                        RadiusType.SHARP -> {
                            val drawableRes = R.drawable.rectangle_bds_input_sharp_error
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                        else -> {
                            val drawableRes =  R.drawable.rectangle_bds_input_default_error
                            background = ContextCompat.getDrawable(context, drawableRes)
                        }
                    }
                    // The error state keeps the field editable; it differs from ENABLE only in its
                    // background, which ignores focus.
                    isEnabled = true
                }
            }

            updateBackground()

            // The layout params must be set before this call, since addView keeps the params the
            // child already has.
            addView(root)
        }
    }


    /**
     * Picks a drawable from the state and radius type. Focus matters only in ENABLE: ENABLE with
     * ROUND and focus gives round_enabled_focus, while DISABLE with SHARP gives sharp_disabled
     * whether focused or not. Radius types without their own branch use the default drawables.
     */
    fun updateBackground() {
        val drawableRes = when (state) {
            InputState.ENABLE -> {
                when (radiusType) {
                    RadiusType.ROUND -> {
                        if (isInputFocused) R.drawable.rectangle_bds_input_round_enabled_focus else R.drawable.rectangle_bds_input_round_enabled_focus_out
                    }

                    RadiusType.SHARP -> {
                        if (isInputFocused) R.drawable.rectangle_bds_input_sharp_enabled_focus else R.drawable.rectangle_bds_input_sharp_enabled_focus_out
                    }

                    RadiusType.DEFAULT -> {
                        if (isInputFocused) R.drawable.rectangle_bds_input_default_enabled_focus else R.drawable.rectangle_bds_input_default_enabled_focus_out
                    }

                    else -> {
                        R.drawable.rectangle_bds_input_default_enabled_focus_out
                    }
                }
            }

            InputState.DISABLE -> {
                when (radiusType) {
                    RadiusType.ROUND -> {
                        R.drawable.rectangle_bds_input_round_disabled
                    }

                    RadiusType.SHARP -> {
                        R.drawable.rectangle_bds_input_sharp_disabled
                    }

                    else -> {
                        R.drawable.rectangle_bds_input_default_disabled
                    }
                }
            }

            InputState.ERROR -> {
                when (radiusType) {
                    RadiusType.ROUND -> {
                        R.drawable.rectangle_bds_input_round_error
                    }

                    RadiusType.SHARP -> {
                        R.drawable.rectangle_bds_input_sharp_error
                    }

                    else -> {
                        R.drawable.rectangle_bds_input_default_error
                    }
                }
            }
        }
        // This sets the container's background, not the EditText's.
        background = ContextCompat.getDrawable(context, drawableRes)
    }

    fun setEditTextTypeface(typeface: Typeface) {
        editTextTypeface = typeface
    }

    /**
     * The background is refreshed at once, using the current state and focus.
     */
    fun setRadiusType(radiusType: RadiusType) {
        this.radiusType = radiusType
        updateBackground()
    }

    var bdsInputAreaListener: BdsInputAreaListener?
        get() = null
        set(value) {}

    /**
     * This colors the inner EditText, which sits on top of the container background chosen by
     * updateBackground; the two are set separately.
     */
    fun setBdsItemBackgroundColor(color: Int) {
        binding.etInputArea.setBackgroundColor(color)
    }

    /**
     * Keeps the EditText's enabled and clickable flags in step with the container. Init also
     * reaches this through isEnabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        with(binding) {
            etInputArea.isEnabled = enabled
            etInputArea.isClickable = enabled
        }
    }

    interface BdsInputAreaListener {

    }
}
