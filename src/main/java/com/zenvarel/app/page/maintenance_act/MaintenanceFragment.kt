/*
 * Shows a maintenance notice built from a MaintenanceInfo parcelable taken from the host
 * activity's intent. initStartView stores that object in maintenanceData. initAfterBinding then
 * writes the start and end times into one label and attaches the exit button's click handler.
 */
package com.zenvarel.app.page.maintenance_act

import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentMaintenanceActivityBinding
import androidx.core.content.IntentCompat
import app.maintenance.MaintenanceClickListener
import app.model.maintenance.MaintenanceInfo
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MaintenanceViewModel
import java.text.SimpleDateFormat
import java.util.Date

class MaintenanceFragment : BaseFragment<FragmentMaintenanceActivityBinding, MaintenanceViewModel>(R.layout.fragment_maintenance_activity) {

    override val bind = FragmentMaintenanceActivityBinding::bind

    override val viewModel: MaintenanceViewModel by viewModel()

    /**
     * Stays null when there is no host activity, or when its intent has no "maintenanceData"
     * extra.
     */
    private var maintenanceData: MaintenanceInfo? = null

    override fun initStartView() {

        maintenanceData = activity?.intent?.let {
            IntentCompat.getParcelableExtra(
                it,
                "maintenanceData",
                MaintenanceInfo::class.java
            )
        }
    }

    override fun initAfterBinding() {
        // If maintenanceData is null, the time label keeps its layout default, but the exit button
        // is still wired.
        maintenanceData?.let {
            // startTime and endTime are in seconds and are multiplied by 1000 to get milliseconds.
            // For example, 1000 becomes Date(1000000). Both are formatted with the device's
            // default locale and time zone.
            val startDate = SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(it.startTime * 1000)).toString()
            // The literal " ~ " prefix in this pattern joins the two halves as "yyyy.MM.dd HH:mm ~
            // yyyy.MM.dd HH:mm".
            val endDate = SimpleDateFormat(" ~ yyyy.MM.dd HH:mm").format(Date(it.endTime * 1000)).toString()
            (binding as FragmentMaintenanceActivityBinding).tvMaintenanceTime.text = startDate + endDate
        }

        (binding as FragmentMaintenanceActivityBinding).tvMaintenanceExit.setOnClickListener(MaintenanceClickListener(this))

    }

    override fun initDataBinding() {

    }
}
