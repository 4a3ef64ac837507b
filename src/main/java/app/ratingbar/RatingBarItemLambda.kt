/*
 * Lazy-list item body that passes one image and its delete callback to rememberRequestBatch,
 * unless the composer reports that this item's inputs are unchanged and it can be skipped.
 */
package app.ratingbar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.compose.ComposableFunction3
import app.photopicker.MediaStoreImage

class RatingBarItemLambda(
    val changed: Int,
    val image: MediaStoreImage,
    val onDeleteImage: Function1<MediaStoreImage, Unit>
) : ComposableFunction3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(itemScope: LazyItemScope, composer: Composer, flags: Int) {
        // Nothing changed since the last composition: skip the item content
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags passed on are derived from the changed value captured when this object was
            // built, not from the flags argument of invoke.
            rememberRequestBatch(this.image, this.onDeleteImage, composer, this.changed shr 3 and 0x70 or 8)
        }
    }
}
