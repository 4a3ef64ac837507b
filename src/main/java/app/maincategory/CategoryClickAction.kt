/*
 * Callback with no arguments that sends a SelectCategory event for its fixed category to the
 * screen's view model.
 */
package app.maincategory

import app.model.response.CategoryData

internal class CategoryClickAction(
  private val screen: MainCategoryScreen,
  private val category: CategoryData,
) : () -> Unit {
  override fun invoke() {
    screen.viewModel.sendEvent(CategoryAction.CategorySelectAction.SelectCategory(category))
  }
}
