package app.navigation2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class NavigationReselectListener(
    val isOnFirstFragment: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val firstFragmentTag: String,
    val bottomNavigation: BottomNavigationView,
    val firstFragmentDestination: Ref.IntRef,
    val currentNavHostFragment: MutableLiveData<CoreNavHostFragment>,
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // Select the first tab again once its fragment is no longer on the back stack
        if (!isOnFirstFragment.element) {
            // A null back stack counts as zero entries, so the first tab gets selected.
            val fragmentCount = fragmentManager.backStackEntryCount
            var isSelectionCurrent = false
            for (i in 0 until fragmentCount) {
                if (fragmentManager.getBackStackEntryAt(i).name == firstFragmentTag) {
                    isSelectionCurrent = true
                    break
                }
            }
            if (!isSelectionCurrent) {
                bottomNavigation.setSelectedItemId(firstFragmentDestination.element)
            }
        }

        // Runs on every back stack change, even on the first fragment, and is skipped while no host
        // fragment is set.
        currentNavHostFragment
            .value
            ?.apply {
                val controller = navController()
                // Only navigates when there is no current destination, so an existing destination is
                // never replaced.
                if (controller.currentDestination == null) {
                    controller.navigate(controller.graph.id, null, null, null)
                }
            }
    }
}
