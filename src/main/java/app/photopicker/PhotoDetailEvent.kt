/*
 * Photo detail events, with a tap on a photo as the only one.
 */
package app.photopicker

import core.base.ViewEvent

sealed class PhotoDetailEvent:ViewEvent{

    data class OnClickPhotoEvent(val photo:MediaStoreImage):PhotoDetailEvent()
}
