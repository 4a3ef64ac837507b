/*
 * Logs each navigation destination change once. It stores the last destination id as a string in
 * BaseFragment's shared field, so repeated notifications for the same destination are skipped.
 */
package core.base

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import logging.Logger

internal object NavDestinationTracker : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        if (BaseFragment.currentNavDestination != destination.id.toString()) {
            Logger.info(" ****** ${BaseFragment.currentNavDestination} -----> ${destination.id} ******")
            BaseFragment.currentNavDestination = destination.id.toString()
        }
    }
}
