/*
 * Keeps a mutable list of launchers, each pairing an activity and request code with an optional
 * result launcher, and looks them up by that pair.
 */
package core.base

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ActivityLauncherRegistry {

    val launchers = ArrayList<ActivityLauncher>()

    data class ActivityLauncher(
        val activity: BaseActivity<*, *>,
        val requestCode: Int,
        val activityResultLauncher: ActivityResultLauncher<Intent>?
    )

    /**
     * Returns the first match in insertion order, so for a duplicate pair the earliest entry wins,
     * and null if none matches.
     */
    fun findLauncher(activity: BaseActivity<*, *>?, requestCode: Int): ActivityLauncher? {
        for (launcher in launchers) {
            if (launcher.activity == activity && launcher.requestCode == requestCode) {
                return launcher
            }
        }
        return null
    }
}
