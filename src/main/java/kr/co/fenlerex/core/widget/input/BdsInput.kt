/*
 * A text input widget that wraps an inflated layout with an edit field, a clear button and a
 * password-visibility button, and draws its own background according to state. Init reads the XML
 * attributes and applies each one to the edit field only when it differs from its "not set" value
 * (DEFAULT_FLAGS or -1). It then wires the listeners, height, password masking, style and
 * action-button visibility, applies the enabled flag, and finally adds the layout as a child. The
 * background and text colour come from inputState, radiusType and focused together, and
 * updateStyle applies them. setInputState and setRadiusType call it themselves, but after changing
 * focused it must be called again. A lifecycle callback stored by setLifecycleListener runs on
 * each attach to a window that has a view-tree LifecycleOwner.
 */
package kr.co.fenlerex.core.widget.input

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.zenvarel.R
import app.ui.binding.SearchBarBinding
import fz.Logger
import app.extension.DimenUtils
import app.extension.setDelayedClickListener
import xy.ButtonStyle
import xy.InputHeight
import input.BdsInputFocusListener
import input.BdsInputTextWatcher
import input.KeyboardHideEditorActionListener

class BdsInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated without a parent, so rootLayout is added by hand at the end of init, after
     * setHeightType has given it layout params.
     */
    private val bindingLazy: Lazy<SearchBarBinding> = lazy { SearchBarBinding.inflate(LayoutInflater.from(this.context)) }

    /**
     * Gives the same searchInput instance that getBinding exposes.
     */
    private val editTextLazy: Lazy<EditText?> = lazy { getBinding().searchInput }

    private var radiusType = ButtonStyle.DEFAULT

    /**
     * code is matched against the inputPasswordState attribute value.
     */
    enum class BdsInputState(
        val code: kotlin.Int
    ) {
        ENABLE(0), DISABLE(1), WARNING(2)
    }
    /**
     * Set to true by showPassword and false by hidePassword; it is a plain field so Java callers
     * can read it directly.
     */
    @JvmField
    var passwordVisible = false
    /**
     * Only read in this class, by updateStyle, which uses it to pick the focused or unfocused
     * background in the ENABLE state.
     */
    @JvmField
    var focused = false
    /**
     * After init this is always PASSWORD_SHOW or PASSWORD_HIDE.
     */
    private var passwordState: Int = PASSWORD_SHOW
    private var inputState =  BdsInputState.ENABLE
    private var heightType: InputHeight = InputHeight.RG
    private var enabled: Boolean = true

    // editText 내부 속성값
    private var inputType = InputType.TYPE_CLASS_TEXT
    private var imeOptions = EditorInfo.IME_ACTION_DONE
    /**
     * -1 means the edit field keeps its own setting; init applies maxLines and maxLength only when
     * they are 0 or more.
     */
    private var maxLines = -1 // 기본값 모든 행을 보여줌
    private var maxLength = -1
    private var showActionButtons = false
    private var hint: String? = null
    private var text: String? = null
    private var digits: String? = null
    /**
     * Receives the view-tree LifecycleOwner from onAttachedToWindow.
     */
    private var lifecycleListener: ( (LifecycleOwner) -> Unit)? = null

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.BdsInput, 0, 0).apply {
            try {
                // An unmatched or absent code falls back to the DEFAULT radius; heightType below
                // defaults to code 2 and falls back to RG.
                radiusType = ButtonStyle.values().find { it.code == getInt(R.styleable.BdsInput_itemRadius, DEFAULT_FLAGS) } ?: ButtonStyle.DEFAULT
                heightType = InputHeight.values().find {
                    it.code == getInt(R.styleable.BdsInput_heightType, 2) } ?: InputHeight.RG
                inputState = BdsInputState.values().find { it.code == getInt(R.styleable.BdsInput_inputPasswordState, DEFAULT_FLAGS) } ?: BdsInputState.ENABLE
                // Any value other than the two known constants becomes PASSWORD_SHOW; for example,
                // 5 fails takeIf and falls back.
                passwordState = getInt(R.styleable.BdsInput_inputPasswordType, DEFAULT_FLAGS).takeIf { it == PASSWORD_SHOW || it == PASSWORD_HIDE } ?: PASSWORD_SHOW
                showActionButtons = getBoolean(R.styleable.BdsInput_showActionButtons, false)
                enabled = getBoolean(R.styleable.BdsInput_enabled, true)
                // Because the default equals DEFAULT_FLAGS (0), an explicit 0 in XML is treated
                // the same as an absent attribute and is not applied.
                inputType = getInt(R.styleable.BdsInput_inputType, DEFAULT_FLAGS)
                imeOptions = getInt(R.styleable.BdsInput_imeOption, DEFAULT_FLAGS)
                hint = getString(R.styleable.BdsInput_hint)
                text = getString(R.styleable.BdsInput_text)
                maxLines = getInt(R.styleable.BdsInput_maxLines, -1)
                maxLength = getInt(R.styleable.BdsInput_maxLength, -1)
                digits = getString(R.styleable.BdsInput_digits)
            } catch (e: Exception) {
                Logger.error(e.cause, e.message ?: "")
            } finally {
                recycle()
            }
        }
        getBinding().apply {
            text?.let { searchInput.setText(it) }
            if (inputType != DEFAULT_FLAGS) searchInput.inputType = inputType
            if (imeOptions != DEFAULT_FLAGS) searchInput.imeOptions = imeOptions
            hint?.let { searchInput.hint = it }
            if (maxLines >= 0) searchInput.maxLines = maxLines
            // Replaces any filters the field already had with a single length filter.
            if (maxLength >= 0) searchInput.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            // Setting a key listener also changes the TextView's input type to the listener's, so
            // setRawInputType then restores the declared type, or plain text, while only the
            // listed characters are accepted.
            digits?.let {
                searchInput.keyListener = DigitsKeyListener.getInstance(it)
                searchInput.setRawInputType(if (inputType == DEFAULT_FLAGS) InputType.TYPE_CLASS_TEXT else inputType)
            }
            // Each listener is handed this widget, and some also get the binding, so they can act
            // on the views directly.
            ibtnDeleteKeyword.setDelayedClickListener(ClearTextCallback(this@BdsInput, this))
            ibtnPasswordVisibleState.setDelayedClickListener(ToggleInputCallback(this@BdsInput))
            searchInput.setOnEditorActionListener(KeyboardHideEditorActionListener())
            searchInput.onFocusChangeListener = BdsInputFocusListener(this@BdsInput)
            searchInput.addTextChangedListener(BdsInputTextWatcher(this@BdsInput, this))
        }
        // Runs before addView so rootLayout already has its height params when it is attached.
        setHeightType(heightType)
        // SHOW sets a transformation that shows the text plainly; HIDE masks it.
        when (passwordState) {
            PASSWORD_SHOW -> showPassword()
            PASSWORD_HIDE -> hidePassword()
        }
        // updateStyle may itself call setEnabled; the setEnabled(enabled) call after it overrides
        // that with the attribute value.
        updateStyle()
        getBinding().apply {
            // These visibilities are set only at init; later state changes through setInputState
            // leave the buttons as they are. The clear button starts INVISIBLE so it keeps its
            // space, and the visibility button is shown only when the password is hidden and the
            // state is not DISABLE.
            if (showActionButtons) {
                when (passwordState) {
                    PASSWORD_SHOW -> {
                        ibtnPasswordVisibleState.visibility = View.GONE
                        if (inputState == BdsInputState.DISABLE) {
                            ibtnDeleteKeyword.visibility = View.INVISIBLE
                        }
                        ibtnDeleteKeyword.visibility = View.INVISIBLE
                    }
                    PASSWORD_HIDE -> {
                        ibtnDeleteKeyword.visibility = View.INVISIBLE
                        when (inputState) {
                            BdsInputState.DISABLE -> {
                                ibtnPasswordVisibleState.visibility = View.INVISIBLE
                            }
                            BdsInputState.ENABLE -> ibtnPasswordVisibleState.visibility = View.VISIBLE
                            BdsInputState.WARNING -> ibtnPasswordVisibleState.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // GONE, unlike INVISIBLE above, also removes the space the buttons would take.
                ibtnDeleteKeyword.visibility = View.GONE
                ibtnPasswordVisibleState.visibility = View.GONE
            }
        }
        setEnabled(enabled)
        addView(getBinding().rootLayout)
    }
    // 스타일 업데이트 메서드
    fun updateStyle() {
        when (inputState) {
            BdsInputState.ENABLE -> {
                inputState = BdsInputState.ENABLE
                getBinding().apply {
                    searchInput.setTextColor(ContextCompat.getColor(context, R.color.gray100))
                }
                background = ContextCompat.getDrawable(
                    context,
                    when (radiusType) {
                        ButtonStyle.ROUND -> if (focused) R.drawable.rectangle_bds_input_round_enabled_focus else R.drawable.rectangle_bds_input_round_enabled_focus_out
                        ButtonStyle.DEFAULT -> if (focused) R.drawable.rectangle_bds_input_default_enabled_focus else R.drawable.rectangle_bds_input_default_enabled_focus_out
                        ButtonStyle.SHARP -> if (focused) R.drawable.rectangle_bds_input_sharp_enabled_focus else R.drawable.rectangle_bds_input_sharp_enabled_focus_out
                    }
                )
                setEnabled(true)
            }
            BdsInputState.DISABLE -> {
                inputState = BdsInputState.DISABLE
                getBinding().apply {
                    searchInput.clearFocus()
                    searchInput.setTextColor(ContextCompat.getColor(context, R.color.gray60))
                }
                background = ContextCompat.getDrawable(
                    context,
                    when (radiusType) {
                        ButtonStyle.ROUND -> R.drawable.rectangle_bds_input_round_disabled
                        ButtonStyle.DEFAULT -> R.drawable.rectangle_bds_input_default_disabled
                        ButtonStyle.SHARP -> R.drawable.rectangle_bds_input_sharp_disabled
                    }
                )
                setEnabled(false)
            }
            BdsInputState.WARNING -> {
                inputState = BdsInputState.WARNING
                getBinding().apply {
                    searchInput.setTextColor(ContextCompat.getColor(context, R.color.gray100))
                }
                background = ContextCompat.getDrawable(
                    context,
                    when (radiusType) {
                        ButtonStyle.ROUND -> R.drawable.rectangle_bds_input_round_error
                        ButtonStyle.DEFAULT -> R.drawable.rectangle_bds_input_default_error
                        ButtonStyle.SHARP -> R.drawable.rectangle_bds_input_sharp_error
                    }
                )
                setEnabled(true)
            }
        }
    }

    // 비밀번호를 보이게 표시하는 메서드
    fun showPassword() {
        passwordVisible = true
        getBinding().apply {
            ibtnPasswordVisibleState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_viewoff_line))
            searchInput.apply {
                val start = selectionStart
                val end = selectionEnd
                transformationMethod = HideReturnsTransformationMethod.getInstance()
                setSelection(start, end)
            }
        }
    }
    // 비밀번호를 가려서 표시하는 메서드
    fun hidePassword() {
        passwordVisible = false
        getBinding().apply {
            ibtnPasswordVisibleState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_view_line))
            searchInput.apply {
                val start = selectionStart
                val end = selectionEnd
                transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(start, end)
            }
        }
    }

    fun getBinding(): SearchBarBinding {
        return bindingLazy.value
    }

    fun getHeightType(): InputHeight {
        return heightType
    }
    /**
     * RG gives 14 dp text and a 42 dp tall root; LG gives 16 dp text and 46 dp. Either way the
     * root's layout params are replaced with match-parent width.
     */
    fun setHeightType(heightType: InputHeight) {
        this.heightType = heightType
        when (heightType) {
            InputHeight.RG -> {
                getBinding().searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                getBinding().rootLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 42f))
            }
            InputHeight.LG -> {
                getBinding().searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                getBinding().rootLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(context, 46f))
            }
        }
    }
    fun setRadiusType(radiusType: ButtonStyle) {
        this.radiusType = radiusType
        updateStyle()
    }

    interface BdsInputListener {

    }

    fun getBdsInputListener(): BdsInputListener? { return null }
    fun getEditText(): EditText? { return editTextLazy.value }
    fun getLifecycleListener(): ((LifecycleOwner) -> Unit)? {
        return lifecycleListener
    }
    /**
     * The callback runs only if a LifecycleOwner is found when the view attaches; a listener set
     * after attaching first runs on the next attach.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewTreeLifecycleOwner.get(this@BdsInput)?.let { owner ->
            lifecycleListener?.invoke(owner)
        }
    }
    fun setBdsInputListener(bdsInputListener: BdsInputListener?) { }
    /**
     * Colours the edit field itself, not the outer background that updateStyle sets.
     */
    fun setBdsItemBackgroundColor(color: Int) { getBinding().searchInput.setBackgroundColor(color) }

    /**
     * Enables the outer view and the edit field; the two buttons keep their own state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        getBinding().searchInput.apply {
            isEnabled = enabled
            isClickable = enabled
        }
    }
    /**
     * Uses INVISIBLE rather than GONE, so the layout does not shift when the button hides.
     */
    fun setEndBtnState(isVisible: Boolean) {
        getBinding().ibtnDeleteKeyword.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }
    fun setInputState(bdsInputState: BdsInputState) {
        inputState = bdsInputState
        updateStyle()
    }
    fun setLifecycleListener(listener: ( (LifecycleOwner) -> Unit)?) {
        lifecycleListener = listener
    }
    companion object {
        private const val PASSWORD_SHOW = 0
        private const val PASSWORD_HIDE = 1
        /**
         * Public, and 0 also serves as the "not set" value for inputType and imeOptions.
         */
        const val DEFAULT_FLAGS = 0
    }
}
