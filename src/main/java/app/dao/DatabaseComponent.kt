/*
 * Creates a DataBaseHelper from the context at construction and answers the AccountManager calls
 * from it and from Koin. Fields delegated with inject resolve lazily, on first access.
 */
package app.dao

import android.content.Context
import account.AccountManager
import com.zenvarel.app.base.database.DataBaseHelper
import com.zenvarel.app.base.database.table.AppVersionPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DatabaseComponent (context: Context) : KoinComponent, AccountManager{

    val helper=DataBaseHelper(context)
    val dataTable by inject<AppVersionPreferences>()
    val repository by inject<PreferenceStore>()
    val service by inject<BrazeUserSettings>()

    override fun getDatabaseHandle(): BookMarkDao {
        return helper.firstTable
    }

    override fun getRepositoryProvider(): PreferenceStore {
        return repository
    }
}
