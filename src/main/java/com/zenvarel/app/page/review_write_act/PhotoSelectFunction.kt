/*
 * Forwards the picked photo list to the screen's onClickPhotoSelectListener, not straight to the
 * view model as the other callbacks do.
 */
package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage

class PhotoSelectFunction(private val screen: ReviewWriteScreen) : (List<MediaStoreImage>) -> Unit {

    override fun invoke(photos: List<MediaStoreImage>) {
        screen.onClickPhotoSelectListener(photos)
    }
}
