/*
 * Builds an ImageViewerListener from an optional zoom listener and an optional pager listener. It
 * passes the listener to the receiver's b, then returns the same instance to the caller.
 */
package app.ui.anim

import app.imagezoom.ImageZoomPageChangeListener
import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager
import h5.b_2

fun b_2.addImageViewerListener(
    zoomImageListener: ImageZoomPageChangeListener? = null,
    mtviewPagerListener: MultiTouchViewPager.a? = null
): ImageViewerListener {

    return ImageViewerListener(
        zoomListener = zoomImageListener,
        pageChangeListener = mtviewPagerListener
    ).also { listener->
        this.b(listener)
    }
}
