/*
 * Renders one banner item as a rounded, cropped, clickable image for a pager page. The class holds
 * an optional click callback. Each call loads the item's image URL with a crossfade and binds the
 * callback and the item into an ItemClickAction, so a click reports the item that was drawn.
 */
package app.history.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.model.response.BannerData
import app.extension.onClick as appClickable
import coil.request.ImageRequest
import coil.compose.AsyncImage

internal class ImageThumbnailItem(
    private val onClick: ((item: BannerData) -> Unit)?
) {
    @Composable
    operator fun invoke(page: Int, data: BannerData) {
        val context = LocalContext.current
        val imgRequest = ImageRequest.Builder(context)
            .data(data.imageUrl)
            .crossfade(true)
            .build()
        // The width fills the parent and the height follows from the fixed width-to-height ratio,
        // so the image is taller than it is wide. The ARGB tint has an alpha of 5/255 and uses
        // SrcAtop, so it darkens only the pixels that are drawn, and only faintly.
        AsyncImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.76335883f)
                .clip(RoundedCornerShape(8.dp))
                .appClickable(onClick = ItemClickAction(onClick, data)),
            model = imgRequest,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(Color(0x05000000), BlendMode.SrcAtop)
        )
    }
}
