package app.bookmark.ui

import androidx.compose.runtime.Composable

/** A bookmark page's empty view with its title and button (= BookmarkEmpty). */
@Composable
fun showBookmarkEmpty(
    screenName: String,
    source: String,
    titleText: String,
    buttonClick: () -> Unit,
    buttonText: String?,
) {
    BookmarkEmpty(screenName, source, titleMemo = titleText, memoBtnValue = buttonText.orEmpty(), onClickBtn = buttonClick)
}
