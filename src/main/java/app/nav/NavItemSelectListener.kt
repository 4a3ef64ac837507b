/*
 * Handles taps on the bottom bar's menu. Reselecting the current item pops that tab's navigation
 * stack back to its start destination, and for tab 0 also schedules reselectAfterDelay. Tapping
 * another item sends a tracking event, swaps tabs through the fragment manager, and records the
 * new tab in the destinationRef, isOnFirstFragment and currentNavHostFragment holders taken from
 * the select listener. The method returns true when nothing switched and false once a tab change
 * has been applied or when no select listener is set.
 */
package app.nav

import analytics2.TrackingEvent
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.navigation2.CoreNavHostFragment
import app.navigation2.NavSetupArgs
import app.navigation2.NavigationSetupState
import app.navigation2.reselectAfterDelay
import com.zenvarel.R
import kotlinx.coroutines.launch

/**
 * This routes bottom-navigation taps to reselectListener when the tapped item is already selected,
 * and to selectListener otherwise.
 */
class NavItemSelectListener(view: NavBottomBar) : MenuBuilder.Callback {

    val navView: NavBottomBar = view

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        with (navView) {
            val listener = reselectListener
            // The listener must be a NavSetupArgs, or the cast throws.
            if (listener != null && item.itemId == selectedItemId) {
                listener as NavSetupArgs

                val currentTag = listener.graphIdToTagMap[item.itemId]
                val fm = listener.fragmentManager
                val bottomNavigation = listener.bottomNavigation

                val currentFrag = fm.findFragmentByTag(currentTag)
                // The tag map needs an entry for this item and the fragment must exist as a
                // CoreNavHostFragment, otherwise this cast throws.
                val currentNavHostFragment = currentFrag as CoreNavHostFragment
                val navController: NavController = currentNavHostFragment.navController()
                // Passing false keeps the start destination itself and removes only the entries
                // above it.
                navController.popBackStack(navController.graph.startDestinationId, false)

                if (currentTag == "bottomNavigation#0") {
                    // Without a lifecycle owner in the view tree the delayed reselect is skipped;
                    // lifecycleScope cancels the coroutine when that owner is destroyed.
                    val owner: LifecycleOwner? = bottomNavigation.findViewTreeLifecycleOwner()
                    if (owner != null) {
                        owner.lifecycleScope.launch {
                            reselectAfterDelay(currentNavHostFragment)
                        }
                    }
                }
                return true
            }
            val listener2 = selectListener
            if (listener2 != null) {
                listener2 as NavigationSetupState
                val fm = listener2.fragmentManager
                val fragmentTags = listener2.fragmentTags
                val destinationRef = listener2.destinationRef
                val bottomNavigation = listener2.bottomNavigation
                val isOnFirstFragment = listener2.isOnFirstFragment
                val currentNavHostFragment = listener2.currentNavHostFragment

                var changed = false
                // While the fragment manager's state is saved nothing switches, and the method
                // returns true.
                if (!fm.isStateSaved) {
                    val currentTag2 = fragmentTags.get(item.itemId)
                    // Events are sent before the comparison with destinationRef, so they fire even
                    // when no switch follows; item ids outside these five send nothing.
                    when(item.itemId) {
                        R.id.gnbBookmarkFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbFavoriteEvent.send()
                        R.id.gnbCategoryFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbCategoryEvent.send()
                        R.id.gnbHomeFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbHomeEvent.send()
                        R.id.gnbMyFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbMyEvent.send()
                        R.id.gnbTipFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbFeedEvent.send()
                    }

                    // Only a tab different from the recorded one changes anything, and changed is
                    // set before any fragment work begins.
                    if (destinationRef.element != currentTag2) {

                        bottomNavigation.itemTextColor = bottomNavigation.context
                            .getColorStateList(com.zenvarel.R.color.sel_989ca1_e8046a)

                        changed = true

                        val firstTag = listener2.firstFragmentTag
                        // Pops the entry named firstTag and every entry above it before the new
                        // tab is attached.
                        fm.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                        val toNewFrag = fm.findFragmentByTag(currentTag2)
                        val toNewNavHost = toNewFrag as CoreNavHostFragment

                        // When the target is the first tab, only the pop above runs and no new
                        // transaction is committed.
                        if (firstTag != currentTag2) {
                            val transaction = fm.beginTransaction().apply {
                                setCustomAnimations(
                                    com.zenvarel.R.anim.nav_default_enter_anim,
                                    com.zenvarel.R.anim.nav_default_exit_anim,
                                    com.zenvarel.R.anim.nav_default_pop_enter_anim,
                                    com.zenvarel.R.anim.nav_default_pop_exit_anim
                                )
                                attach(toNewNavHost)
                                setPrimaryNavigationFragment(toNewNavHost)
                            }

                            for (i in 0 until fragmentTags.size()) {
                                fragmentTags.keyAt(i)
                                val tag: String = fragmentTags.valueAt(i) as String

                                if (tag != currentTag2) {
                                    val old = fm.findFragmentByTag(firstTag)!!
                                    transaction.detach(old)
                                }
                            }
                            // Naming the entry firstTag lets the inclusive pop above remove this
                            // transaction on the next switch.
                            transaction.addToBackStack(firstTag)
                            transaction.setReorderingAllowed(true)
                            transaction.commit()
                        }
                        // destinationRef is what the next tap is compared against;
                        // isOnFirstFragment is true only when the target tag equals firstTag.
                        destinationRef.element = currentTag2
                        isOnFirstFragment.element = currentTag2 == firstTag
                        currentNavHostFragment.value = toNewNavHost
                    }
                }
                // The result is inverted: true means no switch happened, false means one was
                // applied.
                if (!changed) {
                    return true
                }
                return false
            }
            return false
        }
    }
}
