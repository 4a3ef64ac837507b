package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same behaviour as PhotoSelectFunction; this instance is used by the form outside write mode.
 */
class PhotoSelectFunctionCopy(screen: ReviewWriteScreen) : FunctionReferenceImpl(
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
