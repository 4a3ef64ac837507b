/*
 * State update that throws away the current list and puts the given one in its place.
 */
package app.photopicker

class ListResetUpdate(private val photos: List<MediaStoreImage>) : (List<MediaStoreImage>) -> List<MediaStoreImage>{
    override fun invoke(current:List<MediaStoreImage>):List<MediaStoreImage>{
        return photos
    }
}
