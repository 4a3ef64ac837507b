// Stand-in for StfalconImageViewer's image loader callback (com.github.stfalcon-studio:
// StfalconImageViewer, not served by any Maven registry here): the app loads each image into the
// viewer's ImageView.
package com.stfalcon.imageviewer.loader

import android.widget.ImageView

fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, image: T)
}
