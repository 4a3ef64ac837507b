package core.base

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import app.tracking.PageInfo
import app.tracking.UserTracker
import analytics.AnalyticsSink

/**
 * BaseComposeScreen as the screens written against a typed view model use it (the order detail
 * page): the view model, tracker and page given as members, a bottom bar under the content and a
 * top-bar divider that can be hidden.
 */
abstract class ViewModelComposeScreen<VM : Any> : BaseComposeScreen() {

    /** A view model (a BaseMviViewModel); VM is bounded by Any so that this getter and getViewModel() differ on the JVM. */
    abstract val viewModel: VM

    abstract fun getUserTracker(): UserTracker

    abstract fun getPage(): PageInfo

    /** Logs the screen's key (e.g. the order number) once its data is there. */
    open fun logOrderNumber() {}

    val isTopBarDividerHidden: MutableState<Boolean> = mutableStateOf(false)

    override fun getViewModel(): BaseMviViewModel = viewModel as BaseMviViewModel

    override fun getTracker(): AnalyticsSink = getUserTracker()

    @Composable
    open fun BottomBar() {}

    @Composable
    override fun ScaffoldScreen() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { TopBar() },
            bottomBar = { BottomBar() },
        ) { innerPadding ->
            Box(modifier = Modifier.padding(innerPadding)) {
                Content()
            }
        }
    }
}
