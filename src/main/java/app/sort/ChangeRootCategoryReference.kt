package app.sort

import app.model.response.CategoryData

/**
 * 최상위 카테고리 변경 Reference 클래스
 *
 * @param receiver 상위 화면의 참조 객체 (StoreRecommendScreen)
 */
class ChangeRootCategoryReference(private val receiver: StoreRecommendScreen) :
    (CategoryData?) -> Unit {
    /**
     * Forwards the tapped category, which may be null, as a ChangeRootCategory event to the
     * screen's view model.
     */
    override fun invoke(category: CategoryData?) {
        receiver.viewModel.sendEvent(
            StoreListEvent.ChangeRootCategory(category)
        )
    }
}
