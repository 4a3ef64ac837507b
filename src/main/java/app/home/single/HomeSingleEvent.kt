/*
 * Declares the tab's only event: a category chip tap carrying its button.
 */
package app.home.single

import app.model.response.StoreOnlyData
import core.base.ViewEvent

sealed class HomeSingleEvent : ViewEvent {
    data class CategoryClick(val categoryBtnData: StoreOnlyData.DataBean.Button) : HomeSingleEvent()
}
