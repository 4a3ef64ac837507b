/*
 * Draws one ordered product line: a column that shows the store name only on that store's first
 * line, then a row with a 72 dp rounded thumbnail beside the product's name, option and quantity.
 * Any product field may be missing; each one falls back to blank text or a quantity of 0 instead
 * of failing.
 */
package app.compose.product

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.model.response.OrderDetailBean
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import px.BrandColors
import ui.typography.TypographyHelper

/**
 * An ordered line's product: its image (a tap calls onClick) beside its name, option and quantity,
 * the store's name above them on a store's first line.
 */
@Composable
fun OrderProductItem(
    orderDetailData: OrderDetailBean.DeliveryStatus.DeliveryProductData,
    isFirstItem: Boolean,
    sellerName: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier.background(Color.White).padding(horizontal = 16.dp),
) {
    val typography = TypographyHelper.defaultTypography
    // product may be null, and every read below goes through a safe call, so a missing product
    // still draws the row with blank text.
    val product = orderDetailData.product
    Column(modifier = modifier) {
        // Both conditions must hold: a null or empty sellerName hides the header even on a first
        // line, and grouping by store is decided by the caller through isFirstItem.
        if (isFirstItem && !sellerName.isNullOrEmpty()) {
            StyledText(sellerName, modifier = Modifier.padding(top = 16.dp), style = typography.subtitle1)
        }
        // The 16 dp bottom padding separates consecutive lines; top padding appears only with the
        // store name above.
        Row(modifier = Modifier.padding(bottom = 16.dp)) {
            // Only the thumbnail is clickable. clip comes before clickable, so the press
            // indication stays inside the rounded corners.
            AsyncImage(
                model = product?.imageThumbnailUrl,
                contentDescription = "",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(72.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onClick() }
            )
            Column(modifier = Modifier.padding(start = 12.dp)) {
                // The name wraps to at most two lines.
                StyledText(product?.name.orEmpty(), style = typography.body3, maxLines = 2)
                // Shows the option and quantity as "option / N개": optionName "Black" with qty 2
                // gives "Black / 2개", and a missing product gives " / 0개".
                StyledText(
                    "${product?.optionName.orEmpty()} / ${product?.qty ?: 0}개",
                    modifier = Modifier.padding(top = 4.dp),
                    style = typography.caption1.copy(color = BrandColors.subText)
                )
            }
        }
    }
}
