/*
 * Defines scroll targets that are delivered as effects. The one case always points at the item key
 * "StickyHeaderKey".
 */
package app.curation.ui

import core.base.DeliveryEffectMarker

internal sealed class ScrollTarget : DeliveryEffectMarker {

    /**
     * Because itemKey is fixed, every instance equals every other one and they all share one hash
     * code.
     */
    class ScrollToKey : ScrollTarget() {
        val itemKey: String = "StickyHeaderKey"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ScrollToKey) {
                return false
            }
            return itemKey == other.itemKey
        }

        override fun hashCode(): Int {
            return itemKey.hashCode()
        }

        override fun toString(): String {
            return "ScrollToKey(itemKey=" + itemKey + ")"
        }
    }
}
