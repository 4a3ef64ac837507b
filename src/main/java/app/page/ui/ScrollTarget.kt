/*
 * Effect that asks for a scroll to an item key, stickyHeaderKey by default.
 */
package app.page.ui

import core.base.DeliveryEffectMarker

sealed class ScrollTarget : DeliveryEffectMarker {
    data class ScrollToKey(val itemKey: String = "stickyHeaderKey") : ScrollTarget()
}
