package app.tabs

import androidx.compose.ui.graphics.Color

/** The tab bar's background and content colours for an app theme ([themeColorsFor]). */
data class TabColors(val background: Color, val content: Color)

/** The tab bar's layout type. */
data class TabConfig(val type: Int)
