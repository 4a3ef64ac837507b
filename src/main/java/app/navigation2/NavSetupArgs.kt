package app.navigation2

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * What a tap on the tab that is already selected needs: the tab tags by menu id, the fragment
 * manager that holds the tab hosts, and the bar.
 */
class NavSetupArgs(
    val graphIdToTagMap: SparseArray<String>,
    val fragmentManager: FragmentManager,
    val bottomNavigation: BottomNavigationView,
)
