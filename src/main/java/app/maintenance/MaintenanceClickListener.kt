/*
 * Ends the app on a maintenance-page click through RootApplication.selfStop2, whichever view was
 * clicked.
 */
package app.maintenance

import android.view.View
import com.zenvarel.RootApplication
import com.zenvarel.app.page.maintenance_act.MaintenanceFragment

class MaintenanceClickListener(
    val fragment: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The casts throw ClassCastException unless fragment is a MaintenanceFragment with a
        // RootApplication.
        val application = (fragment as MaintenanceFragment).baseApplication as RootApplication
        RootApplication.selfStop2()
    }
}
