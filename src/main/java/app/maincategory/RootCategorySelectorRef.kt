package app.maincategory

import kotlin.jvm.internal.FunctionReferenceImpl
import app.model.response.CategoryData

class RootCategorySelectorRef(
  screen: MainCategoryScreen,
) : FunctionReferenceImpl(
    1,
    screen,
    MainCategoryScreen::class.java,
    "selectRootCategory",
    "selectRootCategory(Lkr/co/quavorix/design_system/domain/seoul/model/response/CategoryData\$DataEntity;)V",
    0,
  ),
  Function1<CategoryData, Unit> {
  override fun invoke(p1: CategoryData) {
    // The cast holds because the constructor only accepts a MainCategoryScreen as receiver.
    val screen = receiver as MainCategoryScreen
    screen.viewModel.sendEvent(
      CategoryAction.CategorySelectAction.SelectRootCategory(p1),
    )
  }
}
