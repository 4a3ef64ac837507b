/*
 * Effects the filter sheet reacts to: close without changes, or apply the edited filter.
 */
package app.filter.dialog

import app.filter.ProductFilter
import core.base.DeliveryEffectMarker

sealed class FilterEffect : DeliveryEffectMarker {
    object Dismiss : FilterEffect()
    data class Apply(val productFilter2: ProductFilter) : FilterEffect()
}
