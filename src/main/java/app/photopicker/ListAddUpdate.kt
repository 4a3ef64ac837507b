/*
 * Ignores the current list and returns photos followed by selected, so photos [C] and selected
 * [A,B] give [C,A,B].
 */
package app.photopicker

class ListAddUpdate(private val selected: List<MediaStoreImage>,private val photos:ArrayList<MediaStoreImage>) : (List<MediaStoreImage>) -> List<MediaStoreImage>{
    override fun invoke(current:List<MediaStoreImage>):List<MediaStoreImage>{
        return photos + selected
    }
}
