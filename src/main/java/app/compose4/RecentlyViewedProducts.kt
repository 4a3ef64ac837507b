/*
 * Shows a horizontally scrolling row of recently viewed products, each drawn by
 * ProductsLazyRowContent with one shared width taken from the screen width. The scroll position is
 * reset to the first item whenever the number of products changes.
 */
package app.compose4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import app.tracking.PageInfo

@Composable
fun drawRecentlyViewedProducts(
    productList: List<MenuItemData.OptionGroup>,
    trackerType: PageInfo,
) {

    // density holds the current Configuration. On a 360dp-wide screen, the width becomes (360 -
    // 32) / 3.75 ≈ 87.5dp per item.
    val density = LocalConfiguration.current
    val pages = rememberLazyListState()

    // Screen width minus 32dp, split so that about 3.75 items are visible
    val itemWidth =
        (density.screenWidthDp - 32) / 3.75f

    // Scroll back to the first item whenever the list size changes
    LaunchedEffect(productList.size) {
        // The effect is keyed on size alone, so replacing the list with one of equal length keeps
        // the current scroll position.
        pages.scrollToItem(0)
    }

    LazyRow(
        modifier = Modifier
            .padding(bottom = 20.dp),
        state = pages,
    ) {
        // The whole list and the index are passed on, and the callee picks out its own entry.
        items(productList.size) { index ->
            ProductsLazyRowContent(
                productList,
                itemWidth,
                trackerType,
                index
            )
        }
    }
}
