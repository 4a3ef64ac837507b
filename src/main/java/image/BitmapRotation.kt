package image

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * The bitmap turned clockwise by [degrees] (the photo's EXIF orientation), as a new bitmap.
 */
fun rotateBitmap(degrees: Int, bitmap: Bitmap): Bitmap {
    val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}
