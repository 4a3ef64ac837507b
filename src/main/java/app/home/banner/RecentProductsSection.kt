/*
 * Shows the recently viewed products block: a title section whose tap calls clickListener, then
 * the recentProducts list drawn with trackerType passed along.
 */
package app.home.banner

import androidx.compose.runtime.Composable
import app.compose4.drawMenuTitleSection
import app.compose4.drawRecentlyViewedProducts
import app.model.response.MenuItemData
import app.tracking.PageInfo

@Composable
internal fun RecentProducts(
    recentProducts: List<MenuItemData.OptionGroup>,
    clickListener: () -> Unit,
    trackerType: PageInfo,
) {
    drawMenuTitleSection("최근 본 상품", menuTitleClickListener = clickListener)
    drawRecentlyViewedProducts(recentProducts, trackerType)
}
