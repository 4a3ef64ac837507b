/*
 * Opens a full-height detail sheet for a tapped grid cell. The sheet gets that photo and the
 * current selection, and its result goes back to the view model through
 * SelectedPhotosResultHandler.
 */
package app.photopicker

import android.os.Bundle

internal class OpenPhotoDetailAction(
    private val screen: PhotoPickerScreen,
    private val rowIndex: Int,
    private val columnIndex: Int,
    private val photos: List<MediaStoreImage>,
    private val selectedPhotos: List<MediaStoreImage>,
) :() -> Unit{
    override fun invoke() {
        val fragment = screen.fragment
        // Position of the tapped photo in the flat photo list
        val index = (rowIndex * screen.maxSelectCount) + columnIndex
        val manager = fragment.childFragmentManager
        // If a sheet is already shown under tag "f", another tap does nothing, so only one sheet
        // is open at a time.
        if (manager.findFragmentByTag("f") == null) {
            val selectedPhoto = photos[index]
            // putParcelableArrayList takes an ArrayList, so the selection is copied into one.
            val selectedPhotoList = ArrayList(selectedPhotos)

            val listener: (Bundle) -> Unit = SelectedPhotosResultHandler(screen)
            PhotoPickerSheet().apply {
                arguments = Bundle().apply {
                    putString("requestKey", "f")
                    putBoolean("isFullHeight", true)
                    putParcelable("photo", selectedPhoto)
                    putParcelableArrayList("selectedPhotoList", selectedPhotoList)
                }
            }.show(manager, "f")
            // The listener uses the same "f" key that the sheet got as its requestKey.
            manager.setFragmentResultListener("f", fragment) { _, result -> listener(result) }
        }
    }
}
