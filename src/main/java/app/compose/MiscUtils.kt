/*
 * Holds small static helpers: a remembered state-holder factory, a one-entry Bundle builder,
 * string and hash composers, a fixed label lookup, and thin wrappers over pointer-event and
 * modifier calls.
 */
package app.compose

import android.os.Bundle
import androidx.compose.ui.Modifier
import runtime.ComposerImpl
import pointer.Category
import pointer.PointerScope
import holders.StateHolder

object MiscUtils {

    @JvmStatic
    fun rememberHolder(composer: ComposerImpl): StateHolder {
        // A new StateHolder is built on every call and handed to the composer as its remembered
        // value before being returned.
        val holder = StateHolder()
        composer.updateRememberedValue(holder)
        return holder
    }

    @JvmStatic
    fun bundleOf(key: String, value: String): Bundle {
        return Bundle().apply {
            putString(key, value)
        }
    }

    @JvmStatic
    fun hashCombine(s: String, i1: Int, i2: Int): Int {
        // Example: s "a" (hashCode 97), i1 3 and i2 2 give (3 + 97) * 2 = 200; large values wrap
        // silently on Int overflow.
        var result = i1 + s.hashCode()
        result *= i2
        return result
    }

    @JvmStatic
    fun concatIntPair(prefix: String, a: Int, mid: String, b: Int, suffix: String): String {
        return prefix + a + mid + b + suffix
    }

    @JvmStatic
    fun concatFloat(prefix: String, v: Float, suffix: String): String {
        return prefix + v + suffix
    }

    @JvmStatic
    fun fail(thiz: Any?) {
        throw NullPointerException()
    }

    @JvmStatic
    fun getLabel(idx: Int): String {
        return when (idx) {
            // Only indices 1 to 7 have labels; any other index throws NullPointerException instead
            // of returning a default.
            1 -> "투데이"
            2 -> "랭킹"
            3 -> "단독"
            4 -> "패션"
            5 -> "뷰티"
            6 -> "스포츠"
            7 -> "럭셔리"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    suspend fun awaitMain(scope: PointerScope): Any {
        // Suspends until the scope yields an event of the Main category and returns it untyped.
        return scope.awaitEvent(Category.Main)
    }

    @JvmStatic
    fun anyMatches(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean): Boolean {
        // Only this single element is tested against the predicate.
        return predicate(element)
    }
}
