package input

import android.widget.EditText
import kr.co.fenlerex.core.widget.input.BdsInput

/**
 * EditText 또는 유사 입력 필드를 제공하는 람다 Binding을 통해 뷰에 접근할 때 사용
 */
class BdsInputEditTextProvider(
    private val input: BdsInput,
) : () -> EditText {

    override fun invoke(): EditText {
        // binding is read on every call, so this returns the EditText of the current binding.
        return input.binding.etInput
    }
}
