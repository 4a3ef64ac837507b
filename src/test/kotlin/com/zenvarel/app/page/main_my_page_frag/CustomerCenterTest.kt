/*
 * Checks the customer center's view model on two fronts. The first is the admin texts, which land
 * in the Koin-held DatabaseComponent table once loading ends. The second is the effect emitted
 * when a navigation event asks for the Kakao chat. Effects are collected before the event is sent,
 * so the emitted one is not missed.
 */
package com.zenvarel.app.page.main_my_page_frag

import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The customer center through the view model AppModules builds, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerCenterTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun customerCenterKeepsTheAdminTextsAndOpensTheKakaoChat() {
        val viewModel = AppUnderTest.loaded<CustomerCenterViewModel2>()
        val texts = GlobalContext.get().get<DatabaseComponent>().dataTable
        // The text is read from the shared table rather than the view model, so await keeps
        // polling until the load has filled it.
        assertEquals("평일 10:00 - 17:00", AppUnderTest.await { texts.serviceCenter.my_page?.call_delivery_consulting_time_text })

        val effects = AppUnderTest.collect(viewModel, viewModel.effect<MyPageEffect>())
        viewModel.sendEvent(MyPageEvent.Navigate.Open(CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI))
        val effect = AppUnderTest.await { effects.firstOrNull() } as MyPageEffect.StartActivityEffect
        assertEquals(CustomerCenterGoToPageType.GOTO_KAKAO_BRANDI, effect.type)
    }
}
