/*
 * Picker screen state with two observable lists: the selected photos and the loaded photos.
 */
package app.photopicker

import core.base.ObservableState2
import core.base.ViewState

data class PhotoPickerState(
    val selectedPhotoList: ObservableState2<List<MediaStoreImage>>,
    val photoList: ObservableState2<List<MediaStoreImage>>
) : ViewState
