/*
 * Builds a PhotoDetailViewModel from two values taken from p2.b, first a MediaStoreImage and then
 * an ArrayList. A null for either throws b_2 with a message built from that class. The image is
 * checked first, so when both are absent the error is built from MediaStoreImage.
 */
package app.di3

import app.model.response.DensityUtils
import app.photopicker.MediaStoreImage
import app.photopicker.PhotoDetailViewModel
import java.util.ArrayList
import kotlin.jvm.functions.Function2
import n00.b_2
import r00.a_2
import u00.d_2

object ListParamViewModelFactory : Function2<d_2, a_2, PhotoDetailViewModel> {
    override fun invoke(p1: d_2, p2: a_2): PhotoDetailViewModel = PhotoDetailViewModel(
        p2.b<MediaStoreImage>(MediaStoreImage::class)
            ?: throw b_2(DensityUtils.appendClassName(MediaStoreImage::class.java, StringBuilder("No value found for type '"), '\'')),
        p2.b(ArrayList::class)
            ?: throw b_2(DensityUtils.appendClassName(ArrayList::class.java, StringBuilder("No value found for type '"), '\''))
    )
}
