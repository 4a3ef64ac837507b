package core.lazy

import androidx.compose.runtime.Composable
import lazycolumn.CoreLazyColumnListState
import lazycolumn.rememberCoreLazyColumnListState

/** The list state a paged screen remembers (= rememberCoreLazyColumnListState). */
@Composable
fun rememberCoreLazyState(): CoreLazyColumnListState = rememberCoreLazyColumnListState()
