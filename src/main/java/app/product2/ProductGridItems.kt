package app.product2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.tracking.PageInfo

/**
 * Adds [items] to a lazy list as rows of [columns] equal cells, keyed "[key]<row>"; a short last
 * row is padded with empty cells. [state] and [pageType] are the list and page the cells belong to
 * (the grid itself does not track impressions).
 */
fun <T> LazyListScope.productGridItems(
    key: String,
    state: LazyListState,
    items: List<T>,
    pageType: PageInfo,
    columns: Int,
    contentPadding: PaddingValues,
    itemContent: @Composable (T) -> Unit
) {
    val rows = items.chunked(columns)
    items(count = rows.size, key = { "$key$it" }, contentType = { key }) { index ->
        val row = rows[index]
        Row(modifier = Modifier.fillMaxWidth().padding(contentPadding)) {
            row.forEach { item ->
                Box(modifier = Modifier.weight(1f)) { itemContent(item) }
            }
            repeat(columns - row.size) { Spacer(modifier = Modifier.weight(1f)) }
        }
    }
}
