/*
 * Declares one navigation effect, GoToCategoryList, which carries the chosen CategoryData as a
 * delivery effect.
 */
package app.maincategory

import app.model.response.CategoryData
import core.base.DeliveryEffectMarker

sealed class CategoryNavigationAction : DeliveryEffectMarker {
    sealed class CategoryNavigation : CategoryNavigationAction() {
        data class GoToCategoryList(val categoryData: CategoryData) : CategoryNavigation()
    }
}
