/*
 * Footer item of the lazy review list: a full-width row holding a "더 보기" button whose click sends
 * the show-all-reviews event.
 */
package app.review3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.IconTextButton

internal class ShowAllReviewFooterContent(
    private val screen: ProductReviewScreen
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // wrapContentSize keeps the button at its own size inside the full-width row, with
            // 16dp of space above it.
            IconTextButton(
                modifier = Modifier.padding(top = 16.dp).wrapContentSize(),
                buttonTitle = "더 보기",
                buttonClickListener = ShowAllReviewClickFunction(screen)
            )
        }
    }
}
