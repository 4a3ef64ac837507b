/*
 * Hands the picked photo list to the screen's onClickPhotoSelectListener, like
 * PhotoSelectFunction, for the review form outside write mode.
 */
package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage

class PhotoSelectFunctionCopy(private val screen: ReviewWriteScreen) : (List<MediaStoreImage>) -> Unit {

    override fun invoke(photos: List<MediaStoreImage>) {
        screen.onClickPhotoSelectListener(photos)
    }
}
