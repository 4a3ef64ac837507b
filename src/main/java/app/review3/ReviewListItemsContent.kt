/*
 * Draws one row of a lazy review list. An instance is called with a row index, takes the review at
 * that index and renders ReviewList with image, report and review click handlers, each built
 * around the owning ProductReviewScreen.
 */
package app.review3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.response.PhotoReviewBean
import app.review.filter.ReviewCategoryFilterItem
import app.review.ui.ReviewList

class ReviewListItemsContent(private val reviews: List<PhotoReviewBean>,
                             private val handler: ProductReviewScreen,
                             private val options: List<ReviewCategoryFilterItem>,
) : ItemLambda4 {

    @Composable
    override fun invoke(items: LazyItemScope, index: Int) {
        val review = reviews[index]
        // Only row 0 drops its top padding: index 0 gets 0.dp above it, and index 3 gets 16.dp.
        val innerModifier = Modifier
            .padding(start = 16.dp, top = if (index == 0) 0.dp else 16.dp, end = 16.dp, bottom = 12.dp)

        // isDbReviewLike is read from the screen's view model each time a row is drawn.
        ReviewList(
            modifier = innerModifier,
            isDbReviewLike = handler.viewModel.isDbReviewLike(),
            index = index,
            data = review,
            likeButtonModel = options,
            imageClick = ReviewImageClickFunction(handler),
            reportClick = ReportClickFunction(handler),
            reviewClick = SingleReviewClickFunction(handler)
        )
    }
}
