/*
 * Holds the photo list and the current selection as state and updates them in response to events.
 * A select toggle adds or removes one photo, and adding is refused with a toast once three are
 * selected. ChangeSelectedPhotoEvent replaces the whole selection with the list the detail sheet
 * returns. loadData starts a coroutine on the Default dispatcher that calls loadPhotoSuspend with
 * the current offset.
 */
package app.photopicker

import android.content.ContentResolver
import androidx.lifecycle.viewModelScope
import app.mvi.DelegatingViewModel
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoPickerViewModel : DelegatingViewModel() {
    lateinit var contentResolver: ContentResolver
    override fun isComposeViewModel(): Boolean = true

    val uiState: PhotoPickerState get() = state()

    override fun initialState(): ViewState =
        PhotoPickerState(
            selectedPhotoList = mutableBrandiStateOf(emptyList()),
            photoList = mutableBrandiStateOf(emptyList())
        )

    override fun initialData() {
        sendState(uiState.selectedPhotoList) { emptyList() }
        sendState(uiState.photoList) { emptyList() }
    }

    override fun loadData() {
        // Already loaded photos are skipped when the next page is queried
        val offset = value(uiState.photoList).size
        val imageList = mutableListOf<MediaStoreImage>()

        viewModelScope.launch(Dispatchers.Default) {
            loadPhotoSuspend(this@PhotoPickerViewModel, offset, imageList)
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is PhotoPickerEvent.SelectPhotoEvent -> {
                val clickList = arrayListOf<MediaStoreImage>()
                val selectedList = value(uiState.selectedPhotoList)
                val image = event.image
                // A photo that is already selected is removed, and the rest keep their order.
                if (selectedList.contains(image)) {
                    clickList.addAll(selectedList)
                    clickList.remove(image)
                    sendState(uiState.selectedPhotoList) {
                        clickList
                    }
                } else if (value(uiState.selectedPhotoList).size >= 3) {
                    sendCommonEvent(UiEvent.ToastEvent.ToastMessage("이미지는 최대 3개까지 등록 가능합니다."))
                } else {
                    clickList.add(image)
                    sendState(uiState.selectedPhotoList) {
                        // New photos go at the end, so the selection follows the order of taps.
                        selectedList + clickList
                    }
                }

            }
            is PhotoPickerEvent.ChangeSelectedPhotoEvent -> {
                sendState(uiState.selectedPhotoList) {
                    // The list is taken as given, with no check against the three-photo cap.
                    event.selectedPhotoList
                }
            }
        }
    }
}
