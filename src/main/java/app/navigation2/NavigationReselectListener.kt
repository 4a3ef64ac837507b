package app.navigation2

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class NavigationReselectListener(
    val isOnFirstFragment: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val firstFragmentTag: String,
    val bottomNavigation: BottomNavigationView,
    val firstFragmentDestination: Ref.IntRef,
    val currentNavHostFragment: androidx.lifecycle.c0_2<CoreNavHostFragment>,
) : FragmentManager.o_2 {

    override fun a() = Unit

    override fun b() {
        // Select the first tab again once its fragment is no longer on the back stack
        if (!isOnFirstFragment.element) {
            // A null back stack counts as zero entries, so the first tab gets selected.
            val fragmentCount = fragmentManager.d?.size ?: 0
            var isSelectionCurrent = false
            for (i in 0 until fragmentCount) {
                if (fragmentManager.d.get(i).getName() == firstFragmentTag) {
                    isSelectionCurrent = true
                    break
                }
            }
            if (!isSelectionCurrent) {
                bottomNavigation.setSelectedItemId(firstFragmentDestination.element)
            }
        }

        // Runs on every call to b, even on the first fragment, and is skipped while no host
        // fragment is set.
        currentNavHostFragment
            .value
            ?.apply {
                val controller = navController()
                // Only navigates when e() is null, so an existing destination is never replaced.
                if (controller.e() == null) {
                    controller.j(controller.f().l, null, null, null)
                }
            }
    }

    override fun c() = Unit
}
