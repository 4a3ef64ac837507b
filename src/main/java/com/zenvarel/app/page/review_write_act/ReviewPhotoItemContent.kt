package com.zenvarel.app.page.review_write_act

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ratingbar.ReviewProductItem
import app.review.write.ReviewWriteState

/**
 * 리뷰 대상 상품 항목 콘텐츠 컴포저블
 *
 * 리뷰 작성 목록에서 리뷰할 상품 정보 항목을 렌더링합니다.
 *
 * @param screen 리뷰 작성 화면 참조
 * @param listState 리뷰 작성 상태
 */
@Composable
fun LazyItemScope.ReviewPhotoItemContent(
    screen: ReviewWriteScreen,
    listState: ReviewWriteState,
) {
    // The product row shows whatever the screen resolves from the state's reviewProductTmpData.
    val data = screen.value(listState.reviewProductTmpData)
    ReviewProductItem(
        reviewProductTmpData = data
    )
}
