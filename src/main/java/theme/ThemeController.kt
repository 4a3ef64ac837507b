package theme

import android.content.Context
import android.content.res.Configuration

/**
 * Keeps the day/night state; RootApplication updates it on a configuration change and tells the
 * listeners.
 */
class ThemeController(val context: Context) {

    fun interface Listener {
        fun onThemeChanged()
    }

    val listeners = mutableListOf<Listener>()

    var isDarkMode: Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
