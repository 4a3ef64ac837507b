package app.pointlist

import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The points page through the view model AppModules builds, over the stand-in server: u1's
 * history (the 5,000 sign-up points), then a point code whose points join the balance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PointListJobTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun historyIsShownAndARedeemedCodeRaisesTheBalance() {
        val viewModel = GlobalContext.get().get<ProductSearchViewModel>()
        viewModel.initialData()
        viewModel.loadMore()
        val history = AppUnderTest.await { viewModel.filterLiveData.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("가입 적립금" to 5000), history.map { it.text to it.point })

        viewModel.postCouponsPoint("POINT1000")
        assertEquals("postCouponsPoint", AppUnderTest.await { viewModel.titleLiveData.value })
        assertEquals(6000, AppUnderTest.await { viewModel.countLiveData.value })
    }
}
