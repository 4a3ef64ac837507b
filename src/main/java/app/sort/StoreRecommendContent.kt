/*
 * Builds the header above the store list, with a grouped total count on the left and the
 * sort-order labels on the right. Tapping a label maps its text to a SortOrder and sends a
 * ChangeOrderFilter event to the screen's view model, which replaces the filter and reloads the
 * list.
 */
package app.sort

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.common.FilterLayout
import app.compose.common.TextFilterList
import app.ui.compose.StyledText
import androidx.compose.ui.graphics.Color
import com.zenvarel.R
import kotlinx.collections.immutable.toImmutableList as toStableList
import java.text.DecimalFormat
import ui.typography.TypographyHelper

class StoreRecommendContent(
    private val totalCount: Int,
    private val orderFilters: List<String>,
    private val screen: StoreRecommendScreen,
    private val selectedFilter: SortOrder
) {
    @Composable
    fun LazyItemScope.Content() {
        FilterLayout(
            leading = {
                val text = DecimalFormat("#,##0").format(totalCount)
                StyledText(
                    text = stringResource(R.string.home_total_count, text),
                    style = TypographyHelper.defaultTypography.caption1.copy(color = Color(0xFF808893))
                )
            },
            trailing = {
                TextFilterList(
                    textFilterList = orderFilters.toStableList(),
                    onTextFilterClick = { value ->
                        val orderFilter = when (value) {
                            "추천순" -> SortOrder.RECOMMEND
                            "인기순" -> SortOrder.POP
                            "최신순" -> SortOrder.REG
                            else -> SortOrder.RECOMMEND
                        }
                        screen.viewModel.sendEvent(StoreListEvent.ChangeOrderFilter(orderFilter))
                    },
                    selectedFilterText = selectedFilter.label
                )
            }
        )
    }
}
