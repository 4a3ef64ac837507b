// Stand-in for StfalconImageViewer's BuilderData (shrunk to ps.a_2 in the app; the library is
// served by no Maven registry here): the images, their loader and the viewer's settings.
// d = start position, e = overlay view, f = a view shown above the overlay (the app's coach mark),
// i = whether a swipe dismisses the viewer.
package ps

import android.view.View
import com.stfalcon.imageviewer.loader.ImageLoader

class a_2<T>(val images: List<T>, val imageLoader: ImageLoader<T>) {
    @JvmField
    var d = 0

    @JvmField
    var e: View? = null

    @JvmField
    var f: View? = null

    @JvmField
    var i = true
}
