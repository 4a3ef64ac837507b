package com.zenvarel.app.page.point_frag.coupon.product

import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The products a coupon applies to, under the coupon's header (CouponAvailableProductViewModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CouponAvailableProductJobTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun theCouponAndItsProductsLoadTogether() {
        val vm = AppUnderTest.viewModel<CouponAvailableProductViewModel>()
        vm.couponId = "cp2"
        vm.loadData()
        val coupon = AppUnderTest.await { vm.couponLiveData.value }
        assertEquals("cp2", coupon.id)
        assertEquals(listOf("p4", "p5"), vm.productListLiveData.value?.map { it.id })
        assertEquals("2", vm.totalCount)

        // Later pages ask for the products alone, after the loaded ones: past the end they add nothing.
        val loading = mutableListOf<Boolean?>()
        vm.loadingState.observeForever { loading += it }
        vm.loadData()
        AppUnderTest.awaitTrue { true in loading && loading.last() == false }
        assertNull(vm.errorState.value)
        assertEquals(listOf("p4", "p5"), vm.productListLiveData.value?.map { it.id })
    }
}
