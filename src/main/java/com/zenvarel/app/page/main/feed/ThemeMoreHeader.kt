/*
 * Draws the centered "more themes" button row that closes the theme section. Tapping it sends the
 * THEME curation navigation event through the given navigator.
 */
package com.zenvarel.app.page.main.feed

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.banner2.IconTextButton
import app.navigation.FragmentNavigationHandler

internal class ThemeMoreHeader(
    private val navigator: FragmentNavigationHandler,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The 24dp above and 50dp below set the button apart from the last theme tile and the next
        // section. fillMaxWidth lets the Center arrangement put the button in the middle of the
        // row.
        Row(
            modifier = Modifier.padding(
                    top = 24.dp,
                    bottom = 50.dp,
                ).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconTextButton(Modifier, "테마 더 보기", buttonClickListener = ThemeMoreAction(navigator))
        }
    }
}
