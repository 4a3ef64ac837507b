package input

import android.widget.EditText
import kr.co.fenlerex.core.widget.input.BdsInputArea

/**
 * 입력 영역(EditText) 접근을 위한 람다 뷰 바인딩을 통해 EditText에 접근할 때 사용
 */
class BdsInputAreaEditTextProvider(
    private val area: BdsInputArea,
) : () -> EditText {

    override fun invoke(): EditText {
        // binding is read on every call, so this returns the EditText of the current binding.
        return area.binding.etInputArea
    }
}
