/*
 * Sends the tapped image to the view model in an OnClickDeletePhotoEvent, just like
 * PhotoDeleteFunction; the review form passes it outside write mode.
 */
package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage
import app.review.write.OnClickDeletePhotoEvent

class PhotoDeleteFunctionCopy(private val screen: ReviewWriteScreen) : (MediaStoreImage) -> Unit {

    override fun invoke(image: MediaStoreImage) {
        screen.viewModel.sendEvent(OnClickDeletePhotoEvent(image))
    }
}
