/*
 * Sends a tapped photo's select toggle to the view model as a SelectPhotoEvent.
 */
package app.photopicker

internal class PhotoClickAction(
    private val screen: PhotoPickerScreen,
) : (MediaStoreImage) -> Unit {
    override fun invoke(image:MediaStoreImage) {
        screen.viewModel.sendEvent(PhotoPickerEvent.SelectPhotoEvent(image))
    }
}
