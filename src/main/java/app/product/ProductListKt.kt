/*
 * Renders one horizontal row of at most three square, cropped product thumbnails. Each thumbnail
 * is clickable and reports its product together with the caller's filter. When fewer than three
 * products exist, empty weighted boxes fill the remaining slots, so each image keeps one third of
 * the row width.
 */
package app.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.model.response.ProductListData
import app.filter.ProductFilter
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun productList(
    productsList: List<ProductListData.CouponProduct>,
    filter: ProductFilter?,
    onClickListener:  (ProductListData.CouponProduct, ProductFilter?) -> Unit,
) {
    // An empty list draws nothing at all, not even the padded row.
    if (productsList.isEmpty()) return
    Row(
        modifier = Modifier.width(LocalConfiguration.current.screenWidthDp.dp).padding(start = 12.dp, end = 12.dp,
            bottom = 16.dp),
    ) {
        // Only the first three products are shown; for example, with five products, items four and
        // five are dropped.
        val chunkedList = productsList.take(3)
        chunkedList.forEach { product ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(product.imageThumbnailUrl).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).padding(start = 4.dp, end = 4.dp)
                    .clip(RoundedCornerShape(6.dp)).weight(1f).clickable { onClickListener(product, filter) },
                contentScale = ContentScale.Crop,
                colorFilter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcAtop),
            )
        }
        // Fills the unused slots with equally weighted spacers; for example, two products leave
        // one spacer, so each image still takes a third of the width instead of half.
        repeat(3 -chunkedList.size) {
            Box(modifier = Modifier.fillMaxWidth().weight(1f))
        }
    }

}
