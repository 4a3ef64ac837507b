/*
 * Shows the empty-list notice inside a lazy list item, choosing its text from the photo-only flag
 * in the screen state.
 */
package app.review3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zenvarel.R

// 빈 리뷰 안내 (포토 리뷰만 보기 여부에 따라 문구가 다름)


internal class EmptyReviewContent(
    private val screen: ProductReviewScreen,
    private val state: ReviewScreenState
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {

        val isOnlyPhotoReview =
            screen.value(state.isOnlyPhotoReview)

        val message =
            if (isOnlyPhotoReview) "등록된 포토 리뷰가 없습니다."
            else "등록된 리뷰가 없습니다."

        // Both branches use the same icon. Only the non-photo branch passes usePage = false; the
        // photo branch keeps ShowEmptyMessage's default.
        if (isOnlyPhotoReview) {
            screen.ShowEmptyMessage(
                message = message,
                imageResId = R.drawable.ic_empty_l_gray400_42
            )
        } else {
            screen.ShowEmptyMessage(
                message = message,
                imageResId = R.drawable.ic_empty_l_gray400_42,
                usePage = false
            )
        }
    }
}
