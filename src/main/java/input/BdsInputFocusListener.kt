/*
 * Keeps an input field's focus flag and background in step with focus changes. Each call records
 * hasFocus. Only in the ENABLE state does it choose a focus or focus-out drawable by radiusType
 * ordinal and apply it as the background.
 */
package input

import android.view.View
import com.zenvarel.R
import kr.co.fenlerex.core.widget.input.BdsInput

/**
 * 입력 필드 포커스 시 배경 리소스를 변경하는 리스너
 */
class BdsInputFocusListener(
    private val input: BdsInput,
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // The flag is recorded before the state check, so disabled or other states still track
        // focus without a background change.
        input.focused = hasFocus

        if (input.inputState == BdsInput.InputState.ENABLE) {
            val drawableResId = if (hasFocus) {
                // Ordinals 0, 1 and 2 map to the default, round and sharp shapes. An unexpected
                // ordinal uses the default focus-out drawable, even while focused.
                when (input.radiusType.ordinal) {
                    0 -> R.drawable.rectangle_bds_input_default_enabled_focus
                    1 -> R.drawable.rectangle_bds_input_round_enabled_focus
                    2 -> R.drawable.rectangle_bds_input_sharp_enabled_focus
                    else -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                }
            } else {
                when (input.radiusType.ordinal) {
                    0 -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                    1 -> R.drawable.rectangle_bds_input_round_enabled_focus_out
                    2 -> R.drawable.rectangle_bds_input_sharp_enabled_focus_out
                    else -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                }
            }
            input.background =
                f3.a_2.c_2.b(input.context, drawableResId)
        }
    }
}
