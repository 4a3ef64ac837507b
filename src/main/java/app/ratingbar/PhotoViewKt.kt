/*
 * Lays out the photo section: a horizontal row with the picker tile first and one thumbnail per
 * selected photo, then a thick divider. It owns the count state shown by the tile and passes the
 * caller's listeners straight through.
 */
package app.ratingbar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyRow
import app.photopicker.MediaStoreImage
import px.BrandColors
@Composable
fun showPhotoList(
    onClickPhotoSelectListener: (MutableList<MediaStoreImage>) -> Unit,
    photoSelectedList: MutableList<MediaStoreImage>, onClickPhotoDeleteListener: (MediaStoreImage) -> Unit
) {

    val selectedCountState = remember { mutableStateOf(photoSelectedList.size) }

    // Keeps the count in sync when a new list is passed in
    LaunchedEffect(photoSelectedList) {
        selectedCountState.value = photoSelectedList.size
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, start = 16.dp)
    ) {
        item {
            PhotoListItem(onClickPhotoSelectListener, photoSelectedList, selectedCountState)

        }
        // Items carry no keys, so with two photos the row holds three items that are identified
        // only by position.
        photoSelectedList.forEach { mediaStoreImage ->
            item {
                showThumbnail(mediaStoreImage, onClickPhotoDeleteListener)
            }
        }
    }

    HorizontalDivider(modifier = Modifier.padding(top = 20.dp), thickness = 8.dp, color = BrandColors.divider)
}
