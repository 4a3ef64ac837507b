package app.productoption

import app.model.response.ProductOptionItem
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class OptionRow(
    private val title: String,
    private val option: ProductOptionItem?,
    private val onClick: () -> Unit,
    // Recomposition flags of the restarted call
    changed: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Redraws OptionItemRow with the captured title, option and handler. A null option is
        // passed through unchanged.
        OptionItemRow(title, option, onClick)
    }
}
