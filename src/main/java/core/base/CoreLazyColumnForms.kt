package core.base

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import core.ui.EmptyViewInfo

/** CoreLazyColumn as the order detail page calls it (`emptyViewInfo = ...`). */
@Composable
fun BaseComposeScreen.CoreLazyColumn(
    modifier: Modifier = Modifier,
    emptyViewInfo: EmptyViewInfo,
    isRefreshEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) = CoreLazyColumn(modifier = modifier, noItemData = emptyViewInfo, isRefreshEnabled = isRefreshEnabled, content = content)
