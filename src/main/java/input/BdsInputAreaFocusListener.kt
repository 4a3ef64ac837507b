/*
 * Keeps an input area's focus flag and background in step with focus changes. Each call stores
 * hasFocus. Only when state equals 1 does it pick a focus or focus-out drawable by the radiusType
 * ordinal and set it as the background.
 */
package input

import android.view.View
import com.zenvarel.R
import kr.co.fenlerex.core.widget.input.BdsInputArea

/**
 * 입력 영역의 포커스 상태에 따라 배경 이미지를 변경하는 리스너
 * 포커스 여부에 따라 radiusType별로 다른 drawable 리소스로 background 변경
 */
class BdsInputAreaFocusListener(
    private val area: BdsInputArea,
) : View.OnFocusChangeListener {

    override fun onFocusChange(
        view: View,
        hasFocus: Boolean,
    ) {
        // The flag is set before the state check, so it stays current even when the state is not 1
        // and the background is left unchanged.
        area.focused = hasFocus

        if (area.state == 1) {
            val drawableResId = if (hasFocus) {
                // Ordinals 0, 1 and 2 select the default, round and sharp shapes. Any other
                // ordinal falls back to the default focus-out drawable, even while focused.
                when (area.radiusType.ordinal) {
                    0 -> R.drawable.rectangle_bds_input_default_enabled_focus
                    1 -> R.drawable.rectangle_bds_input_round_enabled_focus
                    2 -> R.drawable.rectangle_bds_input_sharp_enabled_focus
                    else -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                }
            } else {
                when (area.radiusType.ordinal) {
                    0 -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                    1 -> R.drawable.rectangle_bds_input_round_enabled_focus_out
                    2 -> R.drawable.rectangle_bds_input_sharp_enabled_focus_out
                    else -> R.drawable.rectangle_bds_input_default_enabled_focus_out
                }
            }
            area.background =
                f3.a_2.c_2.b(area.context, drawableResId)
        }
    }
}
