package com.zenvarel.app.page.point_frag.coupon

import androidx.compose.material.ModalBottomSheetValue
import app.compose.coupon.message
import app.coupon.pager2.CouponListComposeViewModel
import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The coupon box and its code sheet through the view models AppModules builds, as the
 * screen joins them, over the stand-in server (u1 holds cp1; WELCOME2000 is cp4's code).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponBoxTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun aCouponCodeRegistersIntoTheAvailableTab() {
        val box = AppUnderTest.viewModel<CouponPagerComposeViewModel>()
        val available = AppUnderTest.viewModel<CouponListComposeViewModel>().apply { type = 1 }
        available.loadData()
        assertEquals(listOf("cp1"), AppUnderTest.await { available.value(available.viewState().couponList) }.map { it.id })

        // The top bar's 등록 opens the sheet; a wrong code leaves the server's message under the field.
        box.onRegisterClick()
        AppUnderTest.awaitTrue { box.value(box.currentState().bottomSheetState) == ModalBottomSheetValue.Expanded }
        box.sendEvent(CouponEvent.CouponRegisterEvent("NOPE"))
        assertEquals("쿠폰 코드를 확인해주세요.", AppUnderTest.await { box.value(box.currentState().bottomSheetErrorState) }.message())
        box.sendEvent(CouponEvent.ClearError)
        AppUnderTest.awaitTrue { box.value(box.currentState().bottomSheetErrorState) == null }

        val effects = AppUnderTest.collect(box, box.effect<CouponEffect>())
        box.sendEvent(CouponEvent.CouponRegisterEvent("WELCOME2000"))
        assertEquals(CouponEffect.RegisterSuccess, AppUnderTest.await { effects.firstOrNull() })
        AppUnderTest.awaitTrue { box.getCount() == 2 }
        // The screen then reloads its tabs.
        available.onRefresh()
        AppUnderTest.reloadAfterRefresh(available)
        AppUnderTest.awaitTrue { available.value(available.viewState().couponList)?.map { it.id } == listOf("cp1", "cp4") }
    }
}
