/*
 * Reads the selection that the detail sheet returns and sends it to the view model. If the bundle
 * has no list, the selection becomes empty.
 */
package app.photopicker

import android.os.Bundle

internal class SelectedPhotosResultHandler (
    private val screen: PhotoPickerScreen,
) : (Bundle) -> Unit {
    override fun invoke(result:Bundle) {
        screen.viewModel.sendEvent(
            PhotoPickerEvent.ChangeSelectedPhotoEvent(
                result.getParcelableArrayList<MediaStoreImage>("SELECTED_PHOTO_LIST")
                    ?: arrayListOf()))
    }
}
