package app.nav

import android.content.Context
import android.util.AttributeSet
import app.navigation2.NavSetupArgs
import app.navigation2.NavigationSetupState
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main activity's bottom tab bar. It holds the state of the two tab listeners that
 * NavItemSelectListener (its menu callback) reads: reselectListener for a tap on the current tab,
 * selectListener for a tap on another one.
 */
class NavBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomNavigationView(context, attrs) {

    var reselectListener: NavSetupArgs? = null

    var selectListener: NavigationSetupState? = null
}
