package app.nav

import analytics2.TrackingEvent
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.a_2
import androidx.fragment.app.r0_2
import androidx.lifecycle.a1_2
import androidx.lifecycle.w_2
import app.navigation2.CoreNavHostFragment
import app.navigation2.ItemReselectedSuspendLambda
import app.navigation2.NavSetupArgs
import app.navigation2.NavigationSetupState
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenvarel.R
import coroutines.CoroutineLauncher
import lifecycle.lifecycleScope
import m4.i_2

/**
 * This routes bottom-navigation taps to selectListener when the tapped item is already selected,
 * and to reselectListener otherwise.
 */
class NavItemSelectListener(view: BottomNavigationView) : MenuBuilder.Callback {

    val navView: NavBottomBar = view

    override fun onMenuModeChange(menu: MenuBuilder) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        with (navView) {
            val listener = selectListener
            // This branch handles a tap on the item that is already selected, and it always
            // consumes the event.
            if (listener != null && item.itemId == selectedItemId) {
                listener as NavSetupArgs

                val currentTag = listener.graphIdToTagMap[item.itemId]
                val fm = listener.fragmentManager
                val bottomNavigation = listener.bottomNavigation

                val currentFrag = app.data.mapper.E(currentTag)
                val currentNavHostFragment = currentFrag as CoreNavHostFragment
                val navController: i_2 = currentNavHostFragment.navController()
                navController.m(navController.f().l, false)

                // The extra coroutine runs only for the "bottomNavigation#0" tag. It is skipped
                // when the bottom bar has no lifecycle owner.
                if (currentTag == "bottomNavigation#0") {
                    val owner: w_2? = a1_2.a(bottomNavigation)
                    if (owner != null) {
                        CoroutineLauncher.launch(
                            lifecycleScope(owner),
                            null, 0, ItemReselectedSuspendLambda(currentNavHostFragment, null),
                            3
                        )
                    }
                }
                return true
            }
            val listener2 = reselectListener
            if (listener2 != null) {
                listener2 as NavigationSetupState
                val fm = listener2.fragmentManager
                val fragmentTags = listener2.fragmentTags
                val destinationRef = listener2.destinationRef
                val bottomNavigation = listener2.bottomNavigation
                val isOnFirstFragment = listener2.isOnFirstFragment
                val currentNavHostFragment = listener2.currentNavHostFragment

                var changed = false
                // When N() is true nothing switches, and the method returns true.
                if (!app.data.mapper.N()) {
                    val currentTag2 = fragmentTags.get(item.itemId)
                    when(item.itemId) {
                        // The tracking event is sent for every tap that reaches here, even when
                        // that tab is already current.
                        R.id.gnbBookmarkFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbFavoriteEvent.send()
                        R.id.gnbCategoryFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbCategoryEvent.send()
                        R.id.gnbHomeFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbHomeEvent.send()
                        R.id.gnbMyFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbMyEvent.send()
                        R.id.gnbTipFragment -> TrackingEvent.ClickEvent.GnbEvent.GnbFeedEvent.send()
                    }

                    // The switch happens only when the tapped tab's tag differs from the current
                    // destination.
                    if (destinationRef.element != currentTag2) {

                        bottomNavigation.itemTextColor = bottomNavigation.context
                            .getColorStateList(com.zenvarel.R.color.sel_989ca1_e8046a)

                        changed = true

                        val firstTag = listener2.firstFragmentTag
                        fm.w(fm.q_2(firstTag, -1), false)

                        val toNewFrag = app.data.mapper.E(currentTag2)
                        val toNewNavHost = toNewFrag as CoreNavHostFragment

                        // When the tapped tab is the first fragment, no transaction runs. Only the
                        // references below are updated.
                        if (firstTag != currentTag2) {
                            val transaction = a_2(fm).apply {
                                b = com.zenvarel.R.anim.nav_default_enter_anim
                                c = com.zenvarel.R.anim.nav_default_exit_anim
                                d = com.zenvarel.R.anim.nav_default_pop_enter_anim
                                e = com.zenvarel.R.anim.nav_default_pop_exit_anim
                                b(
                                    r0_2.a_2(
                                        toNewNavHost as androidx.fragment.app.Fragment,
                                        7
                                    )
                                )
                                k(toNewNavHost)
                            }

                            for (i in 0 until fragmentTags.size()) {
                                fragmentTags.keyAt(i)
                                val tag: String = fragmentTags.valueAt(i) as String

                                if (tag != currentTag2) {
                                    val old = app.data.mapper.E(firstTag)!!
                                    transaction.g(old)
                                }
                            }
                            transaction.c(firstTag)
                            transaction.p = true
                            transaction.e()
                        }
                        // These are updated after the transaction, so the next tap compares
                        // against the new tab.
                        destinationRef.element = currentTag2
                        isOnFirstFragment.element = currentTag2 == firstTag
                        currentNavHostFragment.j(toNewNavHost)
                    }
                }
                // The method returns false after a switch and true when nothing changed.
                if (!changed) {
                    return true
                }
                return false
            }
            return false
        }
    }
}
