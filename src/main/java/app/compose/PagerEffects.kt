/*
 * Connects a pager screen owner to its pager state, and also provides name and ordinal tables.
 * launchPagerEffects starts two launched effects. The first is keyed on a value derived from the
 * pager state and runs the scroll effect against the owner. The second is keyed on the owner's
 * paged effect source and collects those effects into the pager state. resolvePager reads the
 * tracker type of the currently selected tab, and the remaining helpers map 1-based ordinals to
 * constant names and back or wrap composer and modifier calls.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier
import lambdas.ComposableLambda
import tt.CollectionUtils
import pager.PagerState
import core.base.PagerEffectCollector
import core.base.PagerScreenOwner
import core.base.PagerScrollEffect
import core.base.PagerStateReader
import core.base.TabItem
import runtime.ComposerImpl
import runtime.ComposerWrapper
import tracking.PageTrackerType

object PagerEffects {

    @Composable
    @JvmStatic
    fun launchPagerEffects(owner: PagerScreenOwner, pagerState: PagerState) {
        // State derived from the pager; the effect restarts whenever its value changes
        val stateSnapshot = remember { com.google.gson.internal.f_2.s { PagerStateReader(pagerState) } }
        androidx.compose.runtime.LaunchedEffect(stateSnapshot.value) {
            // PagerScrollEffect receives the holder itself, not the value that was read for the
            // key.
            PagerScrollEffect(stateSnapshot, owner)
        }
        // Restarts whenever the paged effect source changes
        val effects = owner.pagerModel().pagedEffect
        androidx.compose.runtime.LaunchedEffect(effects) {
            PagerEffectCollector(effects, pagerState)
        }
    }

    @JvmStatic
    fun resolvePager(owner: PagerScreenOwner): PageTrackerType? {
        val pages = owner.pages()
        // When itemAt yields no entry, the function returns null instead of throwing.
        val entry = CollectionUtils.itemAt(owner.currentIndex(), pages)
        return entry?.let { item: TabItem -> item.trackerType() }
    }

    /**
     * The check compares identity with the Modifier object, so only that exact instance is
     * skipped; any other modifier is wrapped in a CombinedModifier with the receiver first.
     */
    @JvmStatic
    fun then(modifier: Modifier, other: Modifier): Modifier {
        // Chaining the empty modifier leaves the receiver unchanged
        return if (other !== Modifier) CombinedModifier(modifier, other) else modifier
    }

    // Message template for the given kind of error or special scope (1..10)
    @JvmStatic
    fun scopeMessage(kind: Int): String {
        // Kinds 2, 4, 5, 7, 8 and 10 carry one %s placeholder and kind 9 carries two, so callers
        // must format with matching arguments; kinds outside 1..10 throw NullPointerException.
        return when (kind) {
            1 -> "No member resolution should be done on captured type, it used only during constraint system resolution"
            2 -> "Scope for integer literal type (%s)"
            3 -> "Error scope for erased receiver type"
            4 -> "Scope for abbreviation %s"
            5 -> "Scope for stub type %s"
            6 -> "A scope for common supertype which is not a normal classifier"
            7 -> "Scope for error type %s"
            8 -> "Scope for unsupported type %s"
            9 -> "Error scope for class %s with arguments: %s"
            10 -> "Error resolution candidate for call %s"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun concatLong(prefix: String, value: Long, suffix: String): StringBuilder {
        // The builder is returned rather than a String, so callers can keep appending.
        return StringBuilder(prefix).append(value).append(suffix)
    }

    @JvmStatic
    fun fail() {
        throw NullPointerException()
    }

    @JvmStatic
    fun invokeAndStartGroup(
        composer: ComposerImpl,
        content: ComposableLambda,
        target: ComposerImpl,
        changed: Int?,
        key: Int
    ) {
        // The lambda runs before the replaceable group starts, so whatever it emits falls outside
        // the group opened with key.
        content.invoke(ComposerWrapper(composer), target, changed)
        composer.startReplaceableGroup(key)
    }

    // Constant name for a 1-based ordinal
    @JvmStatic
    fun myPageMenuName(ordinal: Int): String {
        // Ordinals 1 to 9 are valid; other values throw, unlike myPageMenuToString, which returns
        // the text "null".
        return when (ordinal) {
            1 -> "EDITUSER"
            2 -> "POINTS"
            3 -> "COUPON"
            4 -> "REVIEW"
            5 -> "ORDERS"
            6 -> "PREVIOUSORDERS"
            7 -> "QUESTION"
            8 -> "INVITE"
            9 -> "FAQ"
            else -> throw NullPointerException()
        }
    }

    // Constant name for a 1-based ordinal
    @JvmStatic
    fun filterPageViewName(ordinal: Int): String {
        // The order of these seven names must stay in step with filterPageViewToString and
        // filterPageViewValueOf, which repeat the same mapping.
        return when (ordinal) {
            1 -> "HOME_BEST"
            2 -> "SEARCH_ALL"
            3 -> "CATEGORY"
            4 -> "STORE"
            5 -> "BOOKMARK_PRODUCT"
            6 -> "PRODUCT_REVIEW"
            7 -> "STORE_DETAIL"
            else -> throw NullPointerException()
        }
    }

    // Like myPageMenuName, but "null" for an unknown ordinal
    @JvmStatic
    fun myPageMenuToString(ordinal: Int): String {
        // The names match myPageMenuName case for case; only unknown ordinals differ.
        return when (ordinal) {
            1 -> "EDITUSER"
            2 -> "POINTS"
            3 -> "COUPON"
            4 -> "REVIEW"
            5 -> "ORDERS"
            6 -> "PREVIOUSORDERS"
            7 -> "QUESTION"
            8 -> "INVITE"
            9 -> "FAQ"
            else -> "null"
        }
    }

    // Like filterPageViewName, but "null" for an unknown ordinal
    @JvmStatic
    fun filterPageViewToString(ordinal: Int): String {
        return when (ordinal) {
            1 -> "HOME_BEST"
            2 -> "SEARCH_ALL"
            3 -> "CATEGORY"
            4 -> "STORE"
            5 -> "BOOKMARK_PRODUCT"
            6 -> "PRODUCT_REVIEW"
            7 -> "STORE_DETAIL"
            else -> "null"
        }
    }

    // 1-based ordinal for a constant name
    @JvmStatic
    fun filterPageViewValueOf(name: String?): Int {
        // This is the inverse of filterPageViewName: "CATEGORY" gives 3, and filterPageViewName(3)
        // gives "CATEGORY".
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "HOME_BEST") {
            return 1
        }
        if (name == "SEARCH_ALL") {
            return 2
        }
        if (name == "CATEGORY") {
            return 3
        }
        if (name == "STORE") {
            return 4
        }
        if (name == "BOOKMARK_PRODUCT") {
            return 5
        }
        if (name == "PRODUCT_REVIEW") {
            return 6
        }
        // Matching is exact and case-sensitive; any name not matched earlier fails here, so only
        // "STORE_DETAIL" reaches the final return.
        if (name != "STORE_DETAIL") {
            throw IllegalArgumentException(
                "No enum constant com.example.app.page.filter_act.model2.ProductFilter2.FILTER_PAGE_VIEW."
                    .plus(name)
            )
        }
        return 7
    }
}
