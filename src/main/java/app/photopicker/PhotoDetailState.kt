/*
 * Observable holders for the shown photo, the current selection and whether that photo is
 * selected.
 */
package app.photopicker

import core.base.ObservableState2
import core.base.ViewState

data class PhotoDetailState(
    val photoImage: ObservableState2<MediaStoreImage>,
    val selectedPhotoList:ObservableState2<List<MediaStoreImage>>,
    val isSelected:ObservableState2<Boolean>
) : ViewState
