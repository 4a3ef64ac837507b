/*
 * Lists the picker's user actions: choosing one image, or replacing the whole selected list.
 */
package app.photopicker

import core.base.ViewEvent

sealed class PhotoPickerEvent : ViewEvent {
    data class SelectPhotoEvent(val image : MediaStoreImage) : PhotoPickerEvent()
    data class ChangeSelectedPhotoEvent(val selectedPhotoList : List<MediaStoreImage>) : PhotoPickerEvent()
}
