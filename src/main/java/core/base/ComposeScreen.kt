package core.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import py.ItemState

/**
 * A screen drawn with Compose (see [BaseComposeScreen]): [Screen] draws it whole, the fragment
 * that hosts it calls [updateScreen] and [sendScreenLog].
 */
interface ComposeScreen {
    @Composable
    fun Screen()

    @Composable
    fun LoadingContent(modifier: Modifier)

    fun updateScreen()

    fun getScreenLogData(): ItemState?

    fun sendScreenLog()
}
