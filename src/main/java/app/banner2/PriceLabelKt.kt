/*
 * Renders a clickable price card: a tinted 4:3 image loaded from a URL, an optional one-line title
 * and an optional min–max price line. The image and an optional badge share a Box, so the badge
 * draws over the image, and the title and price stack below it in a Column. A click passes the
 * caller's generic value back through onClick, so the same card serves any item type.
 */
package app.banner2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.extension.itemClickable
import app.ui.compose.StyledText
import ui.typography.TypographyHelper
import app.compose.BrandColors
import app.banner2.DateFormatter
import com.zenvarel.R
import coil.compose.AsyncImage
import app.request.ImageRequest
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun <T> priceSection(
    modifier: Modifier = Modifier,
    imageUrl: String,
    text: String?,
    value: T,
    originalPrice: Long? = null,
    minPrice: Long? = null,
    maxPrice: Long? = null,
    onClick: ((T) -> Unit)? = null,
) {
    // The 16dp horizontal padding and full width come before the caller's modifier, so anything
    // the caller adds sits inside that inset.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .then(modifier)
            .itemClickable {
                // With a null onClick the click does nothing; otherwise the caller gets back the
                // exact value it passed in.
                onClick?.invoke(value)
            }
    ) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .fillMaxWidth()
        ) {
            // The aspect ratio 1024/768 gives a fixed 4:3 frame, and Fit scales the whole image
            // inside it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .crossfade(true)
                    .data(imageUrl)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1024f / 768f),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(
                    BrandColors.imageTint
                )
            )
            // A null originalPrice counts as 0. For example, originalPrice 500 with maxPrice 400
            // shows the badge, while a null maxPrice never does.
            if (maxPrice != null && (originalPrice ?: 0L) > maxPrice) {
                // The badge is drawn after the image in the Box, so it sits on top at the
                // top-start corner, inset by 16dp.
                Image(
                    painter = painterResource(R.drawable.ic_closed_badge),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(16.dp)
                        .wrapContentSize()
                )
            }

        }

        if (!text.isNullOrEmpty()) {
            StyledText(
                text = text ?: "",
                modifier = Modifier
                    .padding(top = 16.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyHelper.defaultTypography.copy(color = BrandColors.primaryText)
            )
        }

        // Shown only when both bounds of the range are present
        if (!arrayOf(minPrice, maxPrice).contains(null)) {
            // The null check above ensures neither !! throws.
            val end = maxPrice!!
            // For example, minPrice 100 and maxPrice 250 give formatPrice(100) + " - " +
            // formatPrice(250).
            val textPrice = DateFormatter.formatPrice(minPrice!!) + " - " + DateFormatter.formatPrice(end)

            StyledText(
                text = textPrice,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypographyHelper.secondaryTypography.copy(color = BrandColors.secondaryText)
            )
        }
    }

}
