/*
 * Handles CategoryEvent for MainActivity in two ways. It forwards a wrapped activity event to the
 * activity view model and skips a null one. It also pushes the category list fragment built from
 * the event's product filter and category data.
 */
package app.navigation

import app.event.CategoryEvent
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.main_category_frag.category_frag.CategoryListFragment

class CategoryEventHandler(application: RootApplication) : AbsGlobalEventHandler<CategoryEvent>(application) {
    override fun onGlobalEvent(activity: MainActivity, event: CategoryEvent) {
        when (event) {
            is CategoryEvent.CategoryActivityEvent -> event.event?.let { activity.activityViewModel.sendActivityEvent(it) }
            is CategoryEvent.GoToCategoryListEvent -> activity.pushFragment(
                CategoryListFragment.Directions.categoryListAction(
                    event.productFilter,
                    event.categoryData
                )
            )
        }
    }
}
