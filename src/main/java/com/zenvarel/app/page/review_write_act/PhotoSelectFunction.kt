package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Unlike the other references, this one calls the screen's own onClickPhotoSelectListener instead
 * of sending a view-model event.
 */
class PhotoSelectFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    1,
    screen,
    ReviewWriteScreen::class.java,
    "onClickPhotoSelectListener",
    "onClickPhotoSelectListener(Ljava/util/List;)V",
    0,
), (List<MediaStoreImage>) -> Unit {

    override fun invoke(photos: List<MediaStoreImage>) {
        (receiver as ReviewWriteScreen).onClickPhotoSelectListener(photos)
    }
}
