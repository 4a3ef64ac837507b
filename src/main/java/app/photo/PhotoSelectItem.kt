/*
 * Draws one photo-picker cell: a square thumbnail, a dark shade when the photo is selected, and a
 * badge showing its place in the selection. It holds no state of its own, as selection comes
 * entirely from selectedList and taps are reported through the two callbacks, so the caller must
 * recompose with an updated list for the cell to change.
 */
package app.photo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.photopicker.MediaStoreImage
import coil.compose.AsyncImage
import com.zenvarel.R

@Composable
fun photoSelectItem(
    imageData: MediaStoreImage,
    selectedList: List<MediaStoreImage>,
    onClickPhotoListener: () -> Unit,
    onPhotoSelectListener: (MediaStoreImage) -> Unit
) {
    // 0x66000000 is black at about 40% alpha, shading a selected photo; unselected cells use
    // transparent, so they draw unshaded.
    val borderColor =
        if (selectedList.contains(imageData)) Color(0x66000000) else Color(Color.Transparent.value)

    // indexOf uses MediaStoreImage equality and returns -1 when the photo isn't selected.
    val index = selectedList.indexOf(imageData)
    // Only positions 0–2 get numbered badges; -1 and any position from 3 up both show the plain
    // badge.
    val indexImgRes: Int = when (index) {
        0 -> R.drawable.f_checkbox_photo_number_one
        1 -> R.drawable.f_checkbox_photo_number_two
        2 -> R.drawable.f_checkbox_photo_number_three
        else -> R.drawable.f_checkbox_photo_number_normal
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(borderColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The same color tints the image with SrcAtop, darkening only the image's own pixels, and
        // aspectRatio(1f) keeps the thumbnail square.
        AsyncImage(
            model = imageData.contentUri,
            contentDescription = "",
            modifier = Modifier
                .aspectRatio(1f)
                .clickable { onClickPhotoListener.invoke() },
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(borderColor, BlendMode.SrcAtop),
        )
        // The badge sits above the image at the bottom end, and its own click passes imageData to
        // onPhotoSelectListener, separate from the image's no-argument tap.
        Image(
            painter = painterResource(id = indexImgRes),
            contentDescription = "",
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.BottomEnd)
                .zIndex(2.0f)
                .clickable { onPhotoSelectListener(imageData) }
        )
    }
}
