package com.zenvarel.app.page.product_compose

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.event.UiEvent
import app.login.AppLoginManager
import app.navigation.NavigationEventHandler2
import com.zenvarel.app.page.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shop.server.StandInServer

/**
 * Job 39: the product page's share sheet, its "더보기" option: what the sheet sends for the product reaches the
 * main screen, which offers the product's web address to the system share.
 */
@RunWith(RobolectricTestRunner::class)
class ShareJobTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun productShareOffersTheProductsWebAddress() {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), MainActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(1))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().postCreate(null).resume().get()

        // ShareDialog's "더보기" for product p1 (no extra text).
        GlobalContext.get().get<NavigationEventHandler2>().sendGlobalEvent(UiEvent.ShareClickEvent(UiEvent.ShareType.Product, "p1", ""))

        val chooser = AppUnderTest.await { shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://www.shop.example/products/p1", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
