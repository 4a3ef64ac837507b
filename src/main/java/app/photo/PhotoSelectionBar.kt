/*
 * Draws the bar at the top of a photo view, with a close icon on the left and a selection checkbox
 * on the right, over a transparent background. The checkbox picture depends on where the image
 * sits in the selected list. Tapping the checkbox passes the image to the caller's listener
 * through PhotoClickAction. Tapping close hands the confirm listener to DismissAction.
 */
package app.photo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.common.AppBarLayout
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.Color
import app.photopicker.MediaStoreImage
import app.photopicker.PhotoPickerSheet
import com.zenvarel.R

@Composable
fun drawSelectionBar(
    photoListListener: PhotoPickerSheet.ConfirmListener,
    selectedList: List<MediaStoreImage>,
    imageData: MediaStoreImage,
    onClickPhotoEventListener: (image: MediaStoreImage) -> Unit
) {
    // Returns -1 when the image is not in the selected list, which then falls to the else branch
    // below.
    val checkedIndex = selectedList.indexOf(imageData)

    // Only the first three selection positions get their own icon. For example, index 1 shows the
    // number_two drawable, while index 3 or higher, or -1, shows the normal checkbox.
    val checkBoxIcon = when (checkedIndex) {
        0 -> R.drawable.f_checkbox_photo_number_one
        1 -> R.drawable.f_checkbox_photo_number_two
        2 -> R.drawable.f_checkbox_photo_number_three
        else -> R.drawable.f_checkbox_photo_number_normal
    }

    AppBarLayout(
        leading = {
            Image(
                painter = painterResource(id = R.drawable.f_icon_photo_exit),
                contentDescription = "닫기",
                modifier = Modifier.clickable(onClick = DismissAction(photoListListener))
            )
        },
        trailing = {
            Image(
                painter = painterResource(id = checkBoxIcon),
                contentDescription = "선택",
                modifier = Modifier
                    .padding(5.dp)
                    .clickable(
                        onClick = PhotoClickAction(
                            onClickPhotoEventListener,
                            imageData
                        )
                    )
            )
        },
        background = Color.Transparent
    )
}// end of drawSelectionBar
