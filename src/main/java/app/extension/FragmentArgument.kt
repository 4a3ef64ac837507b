package app.extension

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Delegate to read a fragment argument.
 *
 * The value is looked up in the fragment arguments under [key], or under the property name
 * when no [key] is given. If the argument is missing, [defaultValue] is returned; if there is
 * no default value either, an [IllegalStateException] is thrown.
 *
 * @param key The key of the argument in the fragment arguments bundle.
 * @param defaultValue The value to return if the key does not exist in the arguments bundle.
 */
class FragmentArgument<T : Any>(
    private val key: String? = null,
    private val defaultValue: T? = null,
) {
    /**
     * T is erased, so the cast only tells present from absent. A missing or null argument falls
     * back to defaultValue, and the arguments are read again on every access.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        checkNotNull(thisRef.arguments?.get(key ?: property.name) as? T ?: defaultValue) {
            "Property ${property.name} could not be read"
        }
}
