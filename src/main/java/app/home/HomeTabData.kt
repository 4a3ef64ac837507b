package app.home

import app.model.response.CategoryData

/**
 * 홈 탭 정보
 * @param title 탭 타이틀
 * @param index 탭의 인덱스 값
 * @param categoryData 카테고리 데이터
 */
data class HomeTabData(
    val title: String = "랭킹",
    val index: Int = DEFAULT_INDEX,
    val categoryData: CategoryData? = null
) {
    companion object {
        /**
         * The defaults describe the tab at index 1, with no category data.
         */
        private const val DEFAULT_INDEX = 1
    }
}
