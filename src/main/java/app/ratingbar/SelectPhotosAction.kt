/*
 * Wraps a photo list and listener as a no-argument click callback that forwards the list.
 */
package app.ratingbar

import app.photopicker.MediaStoreImage

class SelectPhotosAction(
    private val photoList: MutableList<MediaStoreImage>, private val onSelectListener: (MutableList<MediaStoreImage>) -> Unit
) : () -> Unit {
    override fun invoke(): Unit = onSelectListener(photoList)
}
