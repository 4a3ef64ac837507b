/*
 * Turns an optional item callback into a no-argument action that does nothing when the callback is
 * null.
 */
package app.history.ui

import app.model.response.BannerData

class ItemClickAction(
    private val onCallback: ((BannerData) -> Unit)?,
    private val item: BannerData
) : () -> Unit {
    override operator fun invoke() {
        onCallback?.invoke(item)
    }
}
