package app.event

import app.filter.ProductFilter
import app.model.response.CategoryData

sealed class CategoryEvent {
    /**
     * Both filter and category data are required; neither has a default.
     */
    data class GoToCategoryListEvent(
        val productFilter: ProductFilter,
        val categoryData: CategoryData
    ):CategoryEvent()
    // Holds no data; its field reads as null.
    class SendActivityEvent:CategoryEvent() {
        /**
         * Any two instances compare equal, since none carries state.
         */
        override fun equals(other: Any?): Boolean = this === other || other is SendActivityEvent
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "SendActivityEvent(activityEvent=null)"
    }
}
