package app.di3

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.dao.PreferenceStore
import core.base.BaseMviViewModel
import core.base.ScreenEvent
import androidx.compose.runtime.snapshots.Snapshot
import app.inquiry.data.ShopApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import com.zenvarel.RootApplication
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/** The app's Koin modules (AppModules) over a fresh stand-in server, as the view models get them. */
object AppUnderTest {

    fun start() {
        StandInServer.stop()
        StandInServer.start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            // The tracking handlers hold the RootApplication (its appScope); a plain one stands for the
            // one the manifest starts, which would start Koin and Fresco again for every test.
            modules(AppModules + module { single { standInApplication() } })
        }
        preferences().refresh()
        // The first call of the process loads the network stack's classes; the screens' calls are timed after it.
        runBlocking { get<ShopApi>(ShopApi::class.java).fetchTermsList().first() }
    }

    /** A RootApplication over the test's context, not started (its onCreate starts Koin and Fresco). */
    private fun standInApplication(): RootApplication = RootApplication().also {
        android.content.ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(it, ApplicationProvider.getApplicationContext<Context>())
    }

    fun stop() {
        watched.clear()
        stopKoin()
        StandInServer.stop()
    }

    fun preferences(): PreferenceStore = get(PreferenceStore::class.java)

    fun signIn(token: String, userId: String) {
        preferences().saveToken(token)
        preferences().preferences.edit().putString("user_id", userId).commit()
    }

    /** The view model as AppModules defines it, with the screen's parameters. */
    inline fun <reified T : Any> viewModel(vararg params: Any?): T =
        get<T>(T::class.java, null) { parametersOf(*params) }.also {
            if (it is core.base.BaseViewModel) watched += it
            // Its screen is shown: the screen's state holders follow it from now on.
            if (it is BaseMviViewModel) {
                it.sendEvent(ScreenEvent.ScreenLoadEvent(true))
                awaitTrue { it.pagerScreenSelectState.isSelected.value }
                awaitTrue { true }
            }
        }

    /** The view models made here; a timeout names the server errors they got. */
    val watched = mutableListOf<core.base.BaseViewModel>()

    /** Everything the flow sends from now on (a screen's collector). */
    fun <T> collect(vm: BaseMviViewModel, flow: Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        vm.viewModelScope.launch { flow.collect { seen += it } }
        return seen
    }

    /** The toasts among a view model's common effects. */
    fun toasts(commonEffects: List<Any?>): List<String> =
        commonEffects.filterIsInstance<core.base.ToastEvent.ToastMessage>().map { it.message }

    /** Runs the main looper until [probe] answers, while the calls to the server run on their threads. */
    fun <T : Any> await(probe: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "no answer within 10 s; errors: " +
                watched.map { it.errorState.value ?: (it as? core.base.BaseComposePagedViewModel)?.pagedState?.apiErrorData?.value } }
            Thread.sleep(20)
        }
    }

    /** A refreshed list as its screen's paging reloads it: once the view model has reset (REFRESH), the screen asks for data. */
    fun reloadAfterRefresh(vm: core.base.BaseComposePagedViewModel) {
        awaitTrue { vm.pagedState.uiState.value == core.base.LoadState.REFRESH }
        vm.loadData()
    }

    /** Idles the main looper, then checks [condition] until it holds. */
    fun awaitTrue(condition: () -> Boolean) {
        await { true.takeIf { condition() } }
    }
}
