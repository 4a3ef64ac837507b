package args

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/** Fragment arguments read through property delegates. */
object FragmentArguments {
    /** A fragment argument, read from the arguments bundle each time the property is read. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun <T> argument(key: String): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { fragment, _ -> fragment.requireArguments().get(key) as T }
}
