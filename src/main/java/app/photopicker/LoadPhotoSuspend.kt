/*
 * Loads one page of JPEG and PNG images from MediaStore, newest first, and appends it to the view
 * model's photo list. Reading starts at cursor position offset, and each row is added to buffer as
 * a MediaStoreImage until the rows run out or a page boundary is reached. Then the existing list
 * plus the whole buffer is published through sendState, and enableMoreToLoad is told whether rows
 * remain. Anything already in buffer is appended as well.
 */
package app.photopicker

import android.net.Uri
import android.provider.MediaStore
import java.util.Date
import java.util.concurrent.TimeUnit

suspend fun loadPhotoSuspend(
    viewModel: PhotoPickerViewModel,
    offset: Int,
    buffer: MutableList<MediaStoreImage>
) {
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.DATA
    )

// Only query JPEG and PNG images.
    val selection =
        "${MediaStore.Images.ImageColumns.MIME_TYPE} =? or ${MediaStore.Images.ImageColumns.MIME_TYPE} =?"

    val selectionArgs = arrayOf(
        "image/jpeg",
        "image/png"
    )

// Newest images first, by modification date.
    val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

    // This is the cursor position, advanced once per row read. For example, offset 30 reads
    // positions 30 through 59.
    var NUM_OF_LIST_TO_FETCH = offset

    // If contentResolver or the query result is null, the use block is skipped. The list is then
    // left unchanged and enableMoreToLoad is not called.
    val query = viewModel.contentResolver?.query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        projection,
        selection,
        selectionArgs,
        sortOrder
    )

    query?.use { cursor ->
        val count = cursor.count
        // Cache column indices.
        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
        val dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
        val displayNameColumn =
            cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
        // moveToPosition returns false when offset is at or past the last row. In that case no
        // rows are read, but the list is still republished.
        while (cursor.moveToPosition(NUM_OF_LIST_TO_FETCH)) {
            // Here we'll use the column indexs that we found above.
            val id = cursor.getLong(idColumn)
            // DATE_MODIFIED is stored in seconds, so it is converted to milliseconds before
            // building the Date.
            val dateTaken = Date(
                TimeUnit.SECONDS.toMillis(cursor.getLong(dateTakenColumn))
            )
            val displayName = cursor.getString(displayNameColumn)
            val contentUri = Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                id.toString()
            )

            val image = MediaStoreImage(id, displayName, dateTaken, contentUri)
            buffer += image

            // Page boundaries are absolute multiples of 30, not counts from offset. For example,
            // offset 10 stops after position 29, which yields 20 images.
            NUM_OF_LIST_TO_FETCH++
            if (NUM_OF_LIST_TO_FETCH == count) break

            // Load in pages of 30 images.
            if (NUM_OF_LIST_TO_FETCH % 30 == 0)
                break
        }

        val list = viewModel.value(viewModel.uiState.photoList)
        val resultList = list.plus(buffer)

        viewModel.sendState(viewModel.uiState.photoList) fetch@{
            resultList
        }

        // Reads the list size back after sendState and compares it with the query's row count. For
        // example, a count of 75 with 60 listed enables more loading.
        val sizeInList = viewModel.value(viewModel.uiState.photoList).size
        viewModel.enableMoreToLoad(count > sizeInList)
    }
}
