/*
 * Hosts the maintenance screen, inflating its layout through the base class. Back presses call
 * RootApplication.selfStop2() in place of the default back handling.
 */
package com.zenvarel.app.page.maintenance_act

import android.os.Bundle
import app.base.BaseActivity
import com.zenvarel.RootApplication
import com.zenvarel.databinding.ActivityMaintenanceBinding
import androidx.core.content.IntentCompat
import app.model.maintenance.MaintenanceInfo

class MaintenanceActivity :
    BaseActivity<ActivityMaintenanceBinding>(ActivityMaintenanceBinding::inflate) {

    override fun onBackPressed() {
        RootApplication.selfStop2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The maintenance extra is read with IntentCompat, which retrieves it across API levels.
        IntentCompat.getParcelableExtra(intent, "maintenanceData", MaintenanceInfo::class.java)
        super.onCreate(savedInstanceState)
    }

}
