/*
 * Ignores its argument and always returns the photo list fixed at construction, so whatever list
 * it receives is replaced.
 */
package app.review.write

import app.photopicker.MediaStoreImage

class SelectedPhotosSender(private val selectedPhotos: List<MediaStoreImage>) :
    Function1<List<MediaStoreImage>, List<MediaStoreImage>> {
    override fun invoke(sendState: List<MediaStoreImage>): List<MediaStoreImage> {
        return selectedPhotos
    }
}
