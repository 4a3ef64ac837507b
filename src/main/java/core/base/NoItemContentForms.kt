package core.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.NoItemHolder

/**
 * A page's list as the coupon pages call it: [content] spaced by [verticalArrangement] and, with
 * [showByDefault], the paging row at its end (it asks for the next page, and shows the page's
 * no-item view with [noItemData] when the list comes back empty).
 */
@Composable
fun BaseComposeScreen.NoItemContent(
    modifier: Modifier = Modifier,
    noItemData: NoItemHolder,
    showByDefault: Boolean = true,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: LazyListScope.() -> Unit,
) = CoreLazyColumn(
    modifier = modifier,
    noItemData = noItemData,
    isLoadMoreEnabled = showByDefault,
    verticalArrangement = verticalArrangement,
    content = content,
)
