/*
 * OptionSelectAction forwards the option's id, name and code to onSelect unless it is sold out, in
 * which case it shows a notice.
 */
package app.productoption

import app.model.response.ProductOptionItem
import util.showMessage

class OptionSelectAction(
    val soldOut: Boolean,
    val option: ProductOptionItem,
    val onSelect: (Int, String, String) -> Unit,
    val optionId: Int,
    val optionName: String,
    val optionCode: String
) : Function0<Unit> {
    override fun invoke() {
        // The option is blocked only when both the flag and the option itself are sold out.
        if (soldOut && option.isSoldOut) {
            showMessage("상품 품절")
            return
        }
        onSelect.invoke(optionId, optionName, optionCode)
    }
}
