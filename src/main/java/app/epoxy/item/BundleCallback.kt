package app.epoxy.item

import android.os.Bundle

/** What a my-review row hands its bundle to (ReviewEpoxyModel.bundleCallback). */
interface BundleCallback : (Bundle) -> Unit
