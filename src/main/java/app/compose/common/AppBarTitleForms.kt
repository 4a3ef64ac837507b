package app.compose.common

import androidx.compose.runtime.Composable

/** AppBarTitleText as the order detail page calls it (`title = ...`). */
@Composable
fun AppBarTitleText(title: String) = AppBarTitleText(titleText = title)
