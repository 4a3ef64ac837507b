/*
 * OptionLimitCheck is a click action that forwards a quantity change of minQuantity + step while
 * expanded or required, for example 1 + 2 gives position 3, and otherwise shows a notice instead.
 */
package app.productoption

import androidx.compose.runtime.MutableState
import util.showMessage

class OptionLimitCheck(
    val expandedState: MutableState<Boolean>,
    val onQuantityChange: (position: Int, isPlus: Boolean) -> Unit,
    val minQuantity: Int,
    val step: Int,
    val isRequired: Boolean,
    val optionName: String,
    val onError: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (expandedState.value) {
            onQuantityChange((minQuantity + step), false)
        } else {
            // An unexpanded optional option shows a fixed message, and it also reports a named
            // error only when optionName is non-empty.
            if (!isRequired) {
                showMessage("상위 옵션을 선택해 주세요.")
                if (optionName.isNotEmpty()) {
                    onError("${optionName}을 먼저 선택해주세요.")
                }
            } else {
                onQuantityChange((minQuantity + step), true)
            }
        }
    }
}
