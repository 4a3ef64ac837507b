package app.product.filterui

import androidx.compose.runtime.Composable
import app.compose.common.FilterCountButton
import app.compose.common.FilterDivider
import app.compose.common.SortFilter
import app.filter.ProductFilter

/**
 * 필터 Headers 영역
 */

@Composable
internal fun ProductFilterHeader(
    viewModel: CategoryProductScreen,
    productFilter: ProductFilter?,
) {
    // 상품정렬 필터
    SortFilter(
        orderText = productFilter?.sortLabel.orEmpty(),
        defaultFilterClickListener = viewModel::onOrderFilterClick
    )
    // divider
    FilterDivider()
    // 옵션 필터
    FilterCountButton(
        filterCount = "",
        defaultFilterClickListener = viewModel::onOptionFilterClick
    )
}
