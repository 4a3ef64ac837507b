/*
 * Binds one image to a click callback as a no-argument function that passes that image when
 * invoked.
 */
package app.photo

import app.photopicker.MediaStoreImage

class PhotoClickAction(
    private val onClickListener: (image: MediaStoreImage) -> Unit,
    private val imageData: MediaStoreImage
) : Function0<Unit> {
    override fun invoke() {
        onClickListener(imageData)
    }
}// end of PhotoClickAction
