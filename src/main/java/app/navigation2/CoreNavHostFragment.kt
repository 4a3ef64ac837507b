package app.navigation2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.zenvarel.R

/**
 * The NavHostFragment of one bottom tab (tag "bottomNavigation#N"): each tab keeps its own back
 * stack in its own host. Every tab runs the main graph (R.xml.nav_main) under the tab's menu id,
 * starting at the tab's root screen, so each action_global_* works from any tab.
 */
open class CoreNavHostFragment : NavHostFragment() {

    fun navController(): NavController = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: return
        val tabId = args.getInt(KEY_TAB_ID)
        if (tabId != 0) {
            // A restored back stack is put back by setGraph.
            val graph = navController.navInflater.inflate(R.xml.nav_main)
            graph.id = tabId
            graph.setStartDestination(args.getInt(KEY_TAB_START_DESTINATION))
            navController.graph = graph
        }
    }

    companion object {
        private const val KEY_TAB_ID = "tabId"
        private const val KEY_TAB_START_DESTINATION = "tabStartDestination"

        fun create(tabId: Int, startDestinationId: Int): CoreNavHostFragment =
            CoreNavHostFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_TAB_ID, tabId)
                    putInt(KEY_TAB_START_DESTINATION, startDestinationId)
                }
            }
    }
}
