package com.zenvarel.app.page.review_write_act

import app.photopicker.MediaStoreImage
import kotlin.jvm.internal.FunctionReferenceImpl
import app.review.write.OnClickDeletePhotoEvent

/**
 * Bound one-argument reference; the tapped image itself, not an index, is wrapped in a delete
 * event for the view model.
 */
class PhotoDeleteFunction(screen: ReviewWriteScreen) : FunctionReferenceImpl(
    1,
    screen,
    ReviewWriteScreen::class.java,
    "onClickPhotoDeleteListener",
    "onClickPhotoDeleteListener(Lcom/zenvarel/app/page/album_act/MediaStoreImage;)V",
    0,
), (MediaStoreImage) -> Unit {

    override fun invoke(image: MediaStoreImage) {
        val screen = receiver as ReviewWriteScreen
        screen.viewModel.sendEvent(OnClickDeletePhotoEvent(image))
    }
}
