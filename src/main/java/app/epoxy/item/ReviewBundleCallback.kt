/*
 * Forwards a bundle to whichever bundleCallback the holder has when invoked.
 */
package app.epoxy.item

import android.os.Bundle

class ReviewBundleCallback(private val holder: ReviewEpoxyModel.ReviewHolder): (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        holder.bundleCallback?.invoke(bundle)
    }
}
