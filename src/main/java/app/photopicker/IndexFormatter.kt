/*
 * Turns a row index into its string key; the row's photos are ignored.
 */
package app.photopicker

internal object IndexFormatter: (Int, List<MediaStoreImage>) ->String{
    override fun invoke(p1: Int, p2: List<MediaStoreImage>): String {
        return p1.toString()
    }
}
