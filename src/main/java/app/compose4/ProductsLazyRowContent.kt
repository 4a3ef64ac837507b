package app.compose4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.MenuItemData
import app.product2.ProductCard
import app.tracking.PageInfo
import product.analytics.ProductDetailEventLogger

/**
 * One card of the recently viewed row: the product at [index], [itemWidth] dp wide, its click
 * logged for [trackerType] at its position in the row.
 */
@Composable
fun ProductsLazyRowContent(
    productList: List<MenuItemData.OptionGroup>,
    itemWidth: Float,
    trackerType: PageInfo,
    index: Int,
) {
    val product = productList[index]
    val logBuilder = ProductDetailEventLogger.Builder(product.id).also {
        it.productId = product.id
        it.productName = product.name
        it.listPosition = index
        it.screen = trackerType
    }
    ProductCard(
        modifier = Modifier.width(itemWidth.dp).padding(start = if (index == 0) 16.dp else 4.dp, end = 4.dp),
        rank = index,
        productData = product,
        maxLines = 1,
        productEventBuilder = logBuilder,
    )
}
