/*
 * Inflates the input-area layout with no parent and wraps it in an InputRowBinding. It fails at
 * once if the required EditText is absent.
 */
package input

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.binding.InputRowBinding
import com.zenvarel.R
import kr.co.fenlerex.core.widget.input.BdsInputArea

/**
 * 입력 영역의 초기 UI 바인딩 생성 람다 ViewBinding 인스턴스 생성/바인딩
 */
class BdsInputAreaBindingFactory(
    private val area: BdsInputArea,
) : () -> InputRowBinding {

    override fun invoke(): InputRowBinding {
        val view = LayoutInflater.from(area.context).inflate(
            R.layout.layout_input_area, null, false
        )
        val etInputArea = c9.a_2.l<EditText>(view, R.id.et_input_area)
        // A missing view throws a NullPointerException that names the ID's resource entry, instead
        // of returning a partial binding.
        if (etInputArea == null) {
            val resourceName = view.resources.getResourceName(R.id.et_input_area)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast assumes the layout root is a LinearLayout; any other root throws
        // ClassCastException.
        return InputRowBinding(view as LinearLayout, etInputArea)
    }
}
