package app.navigation2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The NavHostFragment of one bottom tab (tag "bottomNavigation#N"): each tab keeps its own back
 * stack in its own host.
 */
open class CoreNavHostFragment : NavHostFragment() {

    fun navController(): NavController = navController

    companion object {
        fun create(graphResId: Int): CoreNavHostFragment =
            CoreNavHostFragment().apply {
                arguments = Bundle().apply { putInt(KEY_GRAPH_ID, graphResId) }
            }
    }
}
