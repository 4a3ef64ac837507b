/*
 * Acts as a function that ignores its input list and always returns the photos it was built with.
 */
package app.photopicker

class PhotoListStateLambda(
    val photos : List<MediaStoreImage>
) : (List<MediaStoreImage>) -> List<MediaStoreImage> {
    override fun invoke(list: List<MediaStoreImage>): List<MediaStoreImage> {
        return photos
    }
}
