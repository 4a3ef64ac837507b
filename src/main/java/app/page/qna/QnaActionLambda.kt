/*
 * Wraps a label, enabled flag and click handler so that invoking it renders them through
 * CheckBoxRow.
 */
package app.page.qna

import androidx.compose.runtime.Composable
import kotlin.Unit

// CheckBoxRow를 다시 그리는 재구성 람다
class QnaActionLambda(
    val label: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        CheckBoxRow(
            label,
            onClick,
            enabled,
        )
    }
}
