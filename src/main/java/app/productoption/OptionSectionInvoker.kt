/*
 * OptionSectionInvoker captures the arguments of ProductOptionSheet as fields and replays them
 * when called as a two-argument function. The first argument must be the Composer, which is passed
 * last to ProductOptionSheet. The second argument is ignored, and the two stored int values are
 * recomputed through re0.K on each call instead.
 */
package app.productoption

import androidx.compose.runtime.Composer
import com.google.android.gms.internal.ads.re0
import com.zenvarel.app.page.product_compose.ProductComposeEffect
import app.product3.OptionModel
import app.model.response.MenuItemData.OptionGroup
import app.model.response.MenuItemData.OptionGroup.ProductOptionItem
import result.ApiResult

class OptionSectionInvoker(
    val viewModelState: ApiResult<ProductComposeEffect>,
    val product: OptionGroup,
    val selectionMode: Int,
    val options: List<OptionModel>,
    val selectedOptions: List<OptionModel>,
    val isSoldOut: Boolean,
    val quantities: Map<ProductOptionItem, Int>,
    val availableOptions: List<ProductOptionItem>,
    val unavailableOptions: List<ProductOptionItem>,
    val hasDiscount: Boolean,
    val onQuantityChange: (position: Int, isPlus: Boolean) -> Unit,
    val onOptionSelected: (ProductOptionItem) -> Unit,
    val onOptionRemoved: (ProductOptionItem) -> Unit,
    val onOptionToggled: (ProductOptionItem) -> Unit,
    val onOptionClicked: (ProductOptionItem) -> Unit,
    val onBuyClick: () -> Unit,
    val onCartClick: () -> Unit,
    val onWishClick: () -> Unit,
    val onMessage: (String) -> Unit,
    val changed: Int,
    val changed1: Int
) : Function2<Any?, Int, Unit> {
    /**
     * Passing anything but a Composer as p1 fails with a ClassCastException at the cast below, and
     * p2 has no effect on the result.
     */
    override fun invoke(p1: Any?, p2: Int) {
        ProductOptionSheet(
            viewModelState,
            product,
            selectionMode,
            options,
            selectedOptions,
            isSoldOut,
            quantities,
            availableOptions,
            unavailableOptions,
            hasDiscount,
            onQuantityChange,
            onOptionSelected,
            onOptionRemoved,
            onOptionToggled,
            onOptionClicked,
            onBuyClick,
            onCartClick,
            onWishClick,
            onMessage,
            p1 as Composer, re0.K(changed or 1), re0.K(changed1)
        )
    }
}
