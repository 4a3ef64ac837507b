package navigation

import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import route.PopupListener

/**
 * A request to push a screen: the navigation action or destination id ([requestCode]), its
 * arguments ([listener]), transition [options] and navigator extras ([background]).
 */
interface FragmentRequest {
    val requestCode: Int
    val listener: PopupListener?
    val options: NavOptions?
    val background: Navigator.Extras?
}
