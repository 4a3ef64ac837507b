/*
 * Callback that takes the tapped image and sends it to the view model in an
 * OnClickDeletePhotoEvent; the write-mode review form passes it as the delete handler.
 */
package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage
import app.review.write.OnClickDeletePhotoEvent

class PhotoDeleteFunction(private val screen: ReviewWriteScreen) : (MediaStoreImage) -> Unit {

    override fun invoke(image: MediaStoreImage) {
        screen.viewModel.sendEvent(OnClickDeletePhotoEvent(image))
    }
}
