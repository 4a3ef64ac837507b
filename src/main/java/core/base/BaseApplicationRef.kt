package core.base

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.model.maintenance.MaintenanceInfo

/**
 * What screens and view models reach of the Application (RootApplication): the running main
 * activity, maintenance and logout.
 */
interface BaseApplicationRef {
    val currentActivity: AppCompatActivity?

    val context: Context
        get() = getRootApplication()

    fun setCurrentActivity(activity: AppCompatActivity?)

    fun getRootApplication(): Application

    fun showMaintenance(info: MaintenanceInfo)

    fun logout(redirectOnLogout: String?)
}
