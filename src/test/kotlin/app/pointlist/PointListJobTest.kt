package app.pointlist

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.dao.PreferenceStore
import app.di3.AppModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shop.server.StandInServer

/**
 * The points page (job 64) through the view model AppModules builds, over the stand-in server: u1's
 * history (the 5,000 sign-up points), then a point code whose points join the balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointListJobTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        startKoin {
            androidContext(context)
            modules(AppModules)
        }
        StandInServer.stop()
        StandInServer.start()
        GlobalContext.get().get<PreferenceStore>().run { refresh(); saveToken("token-u1") }
    }

    @After
    fun tearDown() {
        stopKoin()
        StandInServer.stop()
    }

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "no answer in 10 s" }
            Thread.sleep(20)
        }
    }

    @Test
    fun historyIsShownAndARedeemedCodeRaisesTheBalance() {
        val viewModel = GlobalContext.get().get<ProductSearchViewModel>()
        viewModel.initialData()
        viewModel.loadMore()
        val history = await { viewModel.filterLiveData.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("가입 적립금" to 5000), history.map { it.text to it.point })

        viewModel.postCouponsPoint("POINT1000")
        assertEquals("postCouponsPoint", await { viewModel.titleLiveData.value })
        assertEquals(6000, await { viewModel.countLiveData.value })
    }
}
