/*
 * Inflates the input layout with no parent and builds a SearchBarBinding from its root and three
 * required children, which are looked up in order. The first child that is not found ends the
 * chain, and its ID is named in the NullPointerException that is thrown.
 */
package input

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchBarBinding
import com.zenvarel.R
import kr.co.fenlerex.core.widget.input.BdsInput

/**
 * 입력 필드의 초기 UI 바인딩 생성 람다 ViewBinding 인스턴스 생성/바인딩
 */
class BdsInputBindingFactory(
    private val input: BdsInput,
) : () -> SearchBarBinding {

    override fun invoke(): SearchBarBinding {
        val view = LayoutInflater.from(input.context).inflate(
            R.layout.layout_input, null, false
        )
        // 찾지 못한 뷰의 ID를 오류 메시지에 사용
        var missingId = R.id.et_input
        val etInput = c9.a_2.l<EditText>(view, R.id.et_input)
        if (etInput != null) {
            // missingId is moved forward just before each lookup, so falling out of the nested
            // checks leaves it holding the first ID that was not found. For example, if the delete
            // button is absent, the message names ibtn_delete_keyword.
            missingId = R.id.ibtn_delete_keyword
            val deleteKeywordButton = c9.a_2.l<ImageButton>(view, R.id.ibtn_delete_keyword)
            if (deleteKeywordButton != null) {
                missingId = R.id.ibtn_password_visible_state
                val passwordVisibleStateButton =
                    c9.a_2.l<ImageButton>(view, R.id.ibtn_password_visible_state)
                if (passwordVisibleStateButton != null) {
                    // This is reached only when all three views exist. The root cast assumes a
                    // ConstraintLayout.
                    return SearchBarBinding(
                        view as ConstraintLayout,
                        etInput,
                        deleteKeywordButton,
                        passwordVisibleStateButton
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
