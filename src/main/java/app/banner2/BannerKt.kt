/*
 * Shows one banner as a rounded, tappable card: its image fills a square and the title is drawn
 * over the image's lower-left corner. Tapping anywhere on the card passes the same banner object
 * back to the caller.
 */
package app.banner2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.extension.onClick as clickableModifier
import px.BrandColors
import ui.typography.TypographyHelper
import app.ui.compose.TextComponent

@Composable
fun ShowBanner(
    modifier: Modifier = Modifier,
    banner: BannerData,
    onClick: ((url: BannerData) -> Unit)? = null
) {
    // The clip comes first, so the image and the text are both cut to the 8dp rounded corners. The
    // click handler is always attached, so with a null onClick the card still takes taps but does
    // nothing.
    Box(modifier = modifier.clip(RoundedCornerShape(8.dp)).fillMaxWidth().clickableModifier {
        onClick?.invoke(banner)
    }) {
        // The image is forced to a 1:1 square and cropped to fill it. The SrcAtop tint draws the
        // brand colour over the image's own pixels.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .apply {
                    crossfade(true)
                    data(banner.imageUrl)
                }
                .build(), contentDescription = "",
            modifier = Modifier.aspectRatio(1f),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(BrandColors.imageTint, BlendMode.SrcAtop)
        )
        // Box draws its children in order, so the title sits on top of the image. A null title
        // shows as empty text, and a long title is cut to one line with an ellipsis.
        TextComponent(
            text = banner.title ?: "",
            modifier = Modifier.align(Alignment.BottomStart).padding(start = 16.dp, bottom = 10.dp).fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TypographyHelper.defaultTypography.titleStyle.copy(
                color = BrandColors.textColor,
                fontWeight = FontWeight.Bold
            )
        )
    }

}
