package app.photopicker

import android.content.ContentResolver
import android.content.ContentUris
import android.os.Build
import android.provider.MediaStore
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.mvi.DelegatingViewModel
import core.base.CommonEvents
import core.base.ViewEvent
import core.base.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoPickerViewModel : DelegatingViewModel<PhotoPickerState>() {
    /**
     * This must be assigned before loadData runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentResolver: ContentResolver
    override val isComposeViewModel: Boolean = true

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
            // A null cursor skips the loop, and an empty list is appended.
            contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Video.Media._ID,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED,
                ),
                when {
                    // From R onward, sorting uses the structured sort arguments. From O, a raw SQL
                    // sort order is used. Below O no query arguments are passed, so no limit,
                    // offset or order is requested.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> bundleOf(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.Media.DATE_ADDED),
                        ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
                        ContentResolver.QUERY_ARG_LIMIT to 40,
                        ContentResolver.QUERY_ARG_OFFSET to offset,
                    )
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> bundleOf(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER to MediaStore.Images.Media.DATE_ADDED + " DESC",
                        ContentResolver.QUERY_ARG_LIMIT to 40,
                        ContentResolver.QUERY_ARG_OFFSET to offset,
                    )
                    else -> null
                },
                null
            )?.use { imageCursor ->
                val imageIdColumn =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val imageDisplayNameColumn =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val imageDateAddedColumn =
                    imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)

                while (imageCursor.moveToNext()) {
                    val imageId = imageCursor.getLong(imageIdColumn)
                    val imageDisplayName = imageCursor.getString(imageDisplayNameColumn)
                    val imageDateAdded = imageCursor.getLong(imageDateAddedColumn)

                    val imageContentUri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        imageId
                    )

                    imageList.add(
                        MediaStoreImage(
                            imageId,
                            imageContentUri,
                            imageDisplayName,
                            imageDateAdded
                        )
                    )
                }
            }
            // The new page is appended to the state's current value at update time, newest first
            // within each page.
            sendState(uiState.photoList) { this + imageList }
        }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is PhotoPickerEvent.SelectPhotoEvent -> {
                val clickList = arrayListOf<MediaStoreImage>()
                val selectedList = value(uiState.selectedPhotoList)
                val image = event.image
                // Removing a selected photo keeps the others in their order.
                if (selectedList.contains(image)) {
                    clickList.addAll(selectedList)
                    clickList.remove(image)
                    sendState(uiState.selectedPhotoList) {
                        clickList
                    }
                } else if (value(uiState.selectedPhotoList).size >= 3) {
                    sendCommonEvent(CommonEvents.ToastMessage.Text("이미지는 최대 3개까지 등록 가능합니다."))
                } else {
                    // A new photo is appended at the end of the selection.
                    clickList.add(image)
                    sendState(uiState.selectedPhotoList) {
                        selectedList + clickList
                    }
                }

            }
            is PhotoPickerEvent.ChangeSelectedPhotoEvent -> {
                // The list from the detail sheet replaces the selection as is, with no cap check.
                sendState(uiState.selectedPhotoList) {
                    event.selectedPhotoList
                }
            }
        }
    }
}
