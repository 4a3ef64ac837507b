/*
 * Compose row for a product under review: a 64 dp rounded thumbnail loaded from the order's image
 * URL, with the product name and option text beside it and a divider along the bottom edge. Every
 * value shown comes from the OrderInfo passed in, and nothing is remembered or changed here.
 */
package app.ratingbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import px.BrandColors
import app.order.OrderInfo
import app.ui.compose.StyledText
import coil.compose.AsyncImage
import ui.typography.BdsTypography

@Composable fun ReviewProductItem(reviewProductTmpData: OrderInfo) {
    // Padding comes before background, so the 16 dp margin on the start, top and end sides stays
    // outside the background colour.
    val modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
        .background(BrandColors.background)
    Box(modifier, Alignment.TopStart) {
        // The bottom padding leaves 16 dp between the content and the divider, which the Box
        // aligns to its bottom-start corner.
        Row(Modifier.fillMaxWidth().padding(bottom = 16.dp), Arrangement.Start, Alignment.Top) {
            val imageUrl = reviewProductTmpData.imageUrl
            // Clip comes first so the cropped image is cut to the 12 dp rounded corners.
            val modifier = Modifier.clip(shape = RoundedCornerShape(12.dp)).width(64.dp).height(64.dp)
            // Faint dark tint laid over the product photo
            val filter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcAtop)
            AsyncImage(imageUrl, "상품 사진", modifier, contentScale = ContentScale.Crop, colorFilter = filter)
            // The 13 dp top padding lowers the text relative to the top edge of the image.
            Column(Modifier.padding(start = 20.dp, top = 13.dp, end = 0.dp, bottom = 0.dp), Arrangement.Center, Alignment.Start) {
                val typography = BdsTypography.Default
                val productName = reviewProductTmpData.productName
                val productNameStyle = typography.body.copy(color = BrandColors.textPrimary, fontWeight = FontWeight.Bold)
                StyledText(productName, overflow = TextOverflow.Ellipsis, maxLines = 1, style = productNameStyle)
                // A null or empty optionName falls back to the fixed label "None/Free"; the option
                // text may wrap to two lines before it is ellipsized.
                val option = if (!reviewProductTmpData.optionName.isNullOrEmpty()) reviewProductTmpData.optionName else "None/Free"
                val textStyle = typography.caption.copy(color = BrandColors.textSecondary)
                StyledText(option, Modifier.padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp), overflow = TextOverflow.Ellipsis, maxLines = 2, style = textStyle)
            }
        }
        HorizontalDivider(Modifier.align(Alignment.BottomStart), 1.dp, BrandColors.divider)
    }
}
