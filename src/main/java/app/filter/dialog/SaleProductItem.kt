/*
 * Renders the sale-only checkbox row; tapping it sends the event that flips that flag in the view
 * model.
 */
package app.filter.dialog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.SaleProductItem(screen: BottomFilterScreen, isSale: Boolean) = screen.CheckboxRow(
	title = "할인 상품만",
	checkBoxClickListener = SaleProductToggle(screen),
	checked = isSale
)
