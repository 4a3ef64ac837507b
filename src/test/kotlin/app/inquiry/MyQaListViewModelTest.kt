/*
 * Signs in with token-u1 before each test, takes MyQaListViewModel from Koin and loads the
 * member's questions. It then deletes the only one and checks that the list, the total count and
 * the empty state all drop to nothing. The waits poll the view model's state, because loading and
 * deleting finish after the calls return.
 */
package app.inquiry

import app.di3.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** My questions as InquiryListScreen drives it: MyQaListViewModel as AppModules builds it, signed in as u1 (question q2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyQaListViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun myQuestionsListAndDeleteDownToTheEmptyPage() {
        val page = get<MyQaListViewModel>(MyQaListViewModel::class.java)
        page.loadData()
        val shown = AppUnderTest.await { page.value(page.uiState.inquiriesListData).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("q2"), shown.map { it.dataBean.id })

        val question = shown.single().dataBean
        // Deleting takes the product's order code and the question id, and both are forced
        // non-null with !!.
        page.sendEvent(InquiryEvent.Action.DeleteInquiry(question.product!!.orderCode!!, question.id!!))
        AppUnderTest.await { page.value(page.uiState.inquiriesListData).takeIf { it.isEmpty() } }
        assertEquals(0, page.value(page.uiState.totalInquiryCount))
        assertTrue(page.isEmpty(0))
    }
}
