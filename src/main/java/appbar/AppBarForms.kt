package appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.common.AppBarTitle

/** The app bar with a leading icon, a title and, when given, an [action] at its end (app.compose.common.AppBarLayout). */
@Composable
fun AppBarLayout(leading: @Composable () -> Unit, title: @Composable () -> Unit, action: (@Composable () -> Unit)? = null) =
    app.compose.common.AppBarLayout(leading, title, action)

/** The app bar's title text. */
@Composable
fun Title(modifier: Modifier, text: String) = AppBarTitle(modifier, text)

/** An app bar with [navigationIcon] and [title] on [backgroundColor] (the page background unless given). */
@Composable
fun AppTopBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit, backgroundColor: androidx.compose.ui.graphics.Color = px.BrandColors.background) =
    app.compose.common.AppBarLayout(leading = navigationIcon, title = title, background = backgroundColor)
