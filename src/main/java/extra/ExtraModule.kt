package extra

import app.analytics.EventTracker
import app.dao.SearchEvent
import app.event.ProductEventLogger
import app.di3.BaseViewModelDef
import iy.DeviceConfig
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import theme.ThemeController
import viewmodel.MaintenanceViewModel
import webview.WebViewModel

/**
 * What the screens inject that no other module declares: the dialogs' plain view model, the
 * maintenance notice's and the in-app web page's, the device class the compose screens read, the Toss return-link store
 * the launcher hands links to, the theme controller the application starts and the product cards' event logger.
 */
val extraModule = module {
    viewModel(definition = BaseViewModelDef)
    viewModel { MaintenanceViewModel() }
    viewModel { WebViewModel() }
    single { DeviceConfig(androidContext()) }
    single { SearchEvent(androidContext()) }
    single { ThemeController(androidContext()) }
    single { ProductEventLogger() }
    single { EventTracker() }
}
