package app.dao

import android.content.SharedPreferences
import app.model.response.CategoryFilterDataBean
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager
import java.util.concurrent.Callable
import com.zenvarel.app.base.database.table.AppVersionPreferences
import logging.Logger

/**
 * What the launcher and the intro keep through `dataManager.appPreferences()`: the App_Version
 * preferences (meta versions, URLs, texts), the link the launcher saves for the main screen (in the user
 * store), and the category filter that common/meta brings.
 */
class AppPreferences(private val dataManager: DatabaseComponent) {
    val dataTable: AppVersionPreferences get() = dataManager.dataTable
    val prefs: SharedPreferences get() = dataTable.prefs
    val preferences: SharedPreferences get() = prefs
    val versionCode: Int get() = dataTable.versionCode
    val gson get() = dataTable.gson

    /**
     * The link DummyActivity saved and the main screen has not routed yet. It is kept in the user store,
     * not in App_Version, which the intro clears when the app's version code changes (a first start too).
     */
    val deepLink: String? get() = dataManager.repository.preferences.getString("deep_link", null)

    fun saveDeepLink(link: String?) {
        dataManager.repository.preferences.edit().putString("deep_link", link).commit()
    }

    /** Replaces the stored category filter (category_option_filter_table_v1). */
    fun saveCategoryFilter(categoryFilter: CategoryFilterDataBean) {
        val dao = dataManager.helper.eighthTable
        try {
            TransactionManager.callInTransaction(
                AndroidConnectionSource(dao.helper),
                Callable {
                    dao.clear()
                    CategoryFilterSaveTask(dao, categoryFilter, LoggedResult).call()
                }
            )
        } catch (e: Exception) {
            Logger.error(e, e.message)
        }
    }

    private object LoggedResult : BaseDao.ResultCallback {
        override fun onSuccess() {}

        override fun onError(err: String?) {
            Logger.e("category filter: $err")
        }
    }
}

fun DatabaseComponent.appPreferences(): AppPreferences = AppPreferences(this)

/** The user store; the intro keeps the push consent there (is_push_marketing_event ...). */
fun DatabaseComponent.pushPreferences(): PreferenceStore = repository

fun DatabaseComponent.userPreferences(): PreferenceStore = repository

val DatabaseComponent.preferenceStore: PreferenceStore get() = repository

val PreferenceStore.sharedPreferences: SharedPreferences get() = preferences
