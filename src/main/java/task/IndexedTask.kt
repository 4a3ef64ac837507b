package task

import android.content.Intent
import android.os.Parcelable
import com.zenvarel.RootApplication
import com.zenvarel.app.page.maintenance_act.MaintenanceActivity

/**
 * A task RootApplication posts on the main looper. Index 4 (showMaintenance) opens the maintenance
 * notice for the MaintenanceInfo it carries.
 */
class IndexedTask(private val index: Int, private val arg: Any?) : Runnable {

    override fun run() {
        when (index) {
            4 -> {
                val app = RootApplication.instance ?: return
                val intent = Intent(app, MaintenanceActivity::class.java)
                    .putExtra("maintenanceData", arg as Parcelable?)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                app.startActivity(intent)
            }
        }
    }
}
