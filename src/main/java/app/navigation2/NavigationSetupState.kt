package app.navigation2

import android.util.SparseArray
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Holds what bottom navigation setup shares; isOnFirstFragment is a mutable Ref, so every holder
 * sees the same flag.
 */
class NavigationSetupState(
    val fragmentManager: FragmentManager,
    val fragmentTags: SparseArray<String>,
    val destinationRef: kotlin.jvm.internal.g0_2,
    val bottomNavigation: BottomNavigationView,
    val firstFragmentTag: String,
    val isOnFirstFragment: kotlin.jvm.internal.Ref.BooleanRef,
    val currentNavHostFragment: androidx.lifecycle.c0_2<CoreNavHostFragment>,
) : BottomNavigationView.b_2
