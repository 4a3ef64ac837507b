package lazycolumn

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/** The list state the app's CoreLazyColumn screens remember. */
@Composable
fun rememberCoreLazyListState(): LazyListState = rememberLazyListState()
