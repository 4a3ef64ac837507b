/*
 * Callback that takes a category and sends it as SelectRootCategory to the screen's view model.
 */
package app.maincategory

import app.model.response.CategoryData

class RootCategorySelectorRef(
  private val screen: MainCategoryScreen,
) : Function1<CategoryData, Unit> {
  override fun invoke(p1: CategoryData) {
    screen.viewModel.sendEvent(
      CategoryAction.CategorySelectAction.SelectRootCategory(p1),
    )
  }
}
