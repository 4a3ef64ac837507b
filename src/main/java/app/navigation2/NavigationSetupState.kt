/*
 * Bundles the fragment manager, tag map, bottom navigation view and shared mutable refs needed to
 * set up bottom-tab navigation.
 */
package app.navigation2

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Each Ref field is a mutable holder, so a write to its element is seen by every holder of that
 * instance.
 */
class NavigationSetupState(
    val fragmentManager: FragmentManager,
    val fragmentTags: SparseArray<String>,
    val destinationRef: Ref.ObjectRef<String>,
    val bottomNavigation: BottomNavigationView,
    val firstFragmentTag: String,
    val isOnFirstFragment: Ref.BooleanRef,
    val currentNavHostFragment: MutableLiveData<CoreNavHostFragment>,
)
