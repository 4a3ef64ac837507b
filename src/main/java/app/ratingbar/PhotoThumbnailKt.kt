/*
 * Renders one selected photo as an 82dp rounded, center-cropped square loaded from its content
 * URI, with a delete icon in the top-end corner. Tapping the icon reports that exact image to
 * onClickPhotoDeleteListener, and the caller decides what removal means.
 */
package app.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.AsyncImage
import com.zenvarel.R
import app.photopicker.MediaStoreImage
import app.extension.onClick as appClickable

@Composable
fun showThumbnail(mediaStoreImage: MediaStoreImage, onClickPhotoDeleteListener: (MediaStoreImage) -> Unit) {
    // The start padding is applied before the size, so each thumbnail takes 92dp of width: a 10dp
    // gap plus the 82dp square.
    Box(
        modifier = Modifier
            .padding(start = 10.dp)
            .size(82.dp)
    ) {
        Image(
            painterResource(R.drawable.ic_delete_full),
            contentDescription = "삭제",
            modifier = Modifier
                .align(Alignment.TopEnd)
                // Keeps the delete icon drawn above the image
                .zIndex(2f)
                .padding(8.dp)
                .appClickable(onClick = { onClickPhotoDeleteListener(mediaStoreImage) })
        )

        // This image is declared after the icon, so the Box would otherwise stack it on top. The
        // icon's zIndex is what prevents that.
        AsyncImage(
            model = mediaStoreImage.contentUri,
            contentDescription = "",
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .aspectRatio(1f)
                .size(82.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                color = Color(0x05000000),
                blendMode = BlendMode.SrcAtop
            )
        )
    }
}
