package app.review2

import androidx.lifecycle.MutableLiveData
import app.mvi.FragmentEventViewModel

/**
 * 리뷰 목록 화면의 두 개수를 받아 상태 값을 갱신하는 ViewModel입니다.
 */
class ReviewEmptyStateViewModel : FragmentEventViewModel() {

    var previousCount: Int? = null
    var currentCount: Int? = null

    private val mutableEmptyState = MutableLiveData<Int>()
    val emptyState = mutableEmptyState

    /**
     * 두 개수가 모두 있을 때, 이전 개수가 0이고 현재 개수가 0이 아니면 1, 그 밖에는 0을 설정합니다.
     */
    fun updateEmptyState() {
        // Nothing is set until both counts are non-null, so the previous value stays.
        if (!arrayOf(previousCount, currentCount).contains(null)) {
            // Example: previous 0, current 3 gives 1; previous 2, current 0 gives 0.
            mutableEmptyState.value = if (previousCount!! == 0 && currentCount!! != 0) 1 else 0
        }
    }
}
