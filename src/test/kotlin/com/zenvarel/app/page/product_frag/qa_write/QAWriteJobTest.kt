/*
 * Tests QAWriteViewModel for product p1 as signed-in user token-u2. Each action goes through send,
 * which waits for one await before the next step reads state. Dialog titles are read from the
 * effects collected since setUp. One test posts a question and reads it back from ShopApi. The
 * other checks the confirm dialogs and the 500-character cap.
 */
package com.zenvarel.app.page.product_frag.qa_write

import androidx.compose.ui.text.input.TextFieldValue
import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.QnAListData
import app.product.ProductInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Writing a product question on the Q&A write page (QAWriteViewModel). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QAWriteJobTest {

    private lateinit var vm: QAWriteViewModel
    private lateinit var effects: MutableList<QAWriteEffect>

    @Before
    fun setUp() {
        AppUnderTest.start("token-u2")
        vm = AppUnderTest.viewModel(ProductInfo("p1", "코튼 셔츠", "https://image.example/p1.png"))
        // Effects are collected from setUp on, so every dialog an action raises is in the list
        // dialogTitles reads.
        effects = AppUnderTest.collect(vm, vm.uiEffect)
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun send(action: QAWriteAction) {
        vm.sendEvent(action)
        // The condition is true at once; the await only lets the sent action be handled before the
        // caller goes on.
        AppUnderTest.await { true }
    }

    private fun dialogTitles() = effects.filterIsInstance<QAWriteEffect.ShowButtonDialog>().map { it.title }

    @Test
    fun aQuestionWithItsTypeIsConfirmedAndPosted() {
        vm.loadData()
        val type = AppUnderTest.await { vm.state.qnaTypeList.value.firstOrNull() }
        // The first type the server lists is chosen, and !! fails the test if it has no id.
        send(QAWriteAction.FieldAction.QAType(type.id!!))
        send(QAWriteAction.FieldAction.InputText(TextFieldValue("배송은 언제 되나요?")))
        // With a type and text both filled in, BackAction asks to confirm posting. The CloseAction
        // below then posts the question, which ends in EmptyEffect.
        send(QAWriteAction.ButtonAction.BackAction)
        assertEquals(listOf("상품 문의를 등록 하시겠어요?"), dialogTitles())

        send(QAWriteAction.ButtonAction.CloseAction)
        AppUnderTest.awaitTrue { QAWriteEffect.EmptyEffect in effects }
        val shop = get<ShopApi>(ShopApi::class.java)
        val page = runBlocking {
            // The user's own questions, first 30, are fetched through updateProfile with type
            // self. The new one is expected first and marked secret.
            shop.updateProfile("p1", hashMapOf("limit" to "30", "offset" to "0", "type" to "self")).first()
        } as ApiResult.Success<*>
        val posted = (page.data as QnAListData).data.first()
        assertEquals("배송은 언제 되나요?", posted.text)
        assertEquals(true, posted.is_secret)
    }

    @Test
    fun theConfirmAsksForATypeAndTextFirstAndTextStopsAt500Characters() {
        // With neither a type nor text, the first BackAction asks for the type. Once only a type
        // is set, the second asks for the text.
        send(QAWriteAction.ButtonAction.BackAction)
        send(QAWriteAction.FieldAction.QAType("1"))
        send(QAWriteAction.ButtonAction.BackAction)
        assertEquals(listOf("문의 유형을 선택해 주세요.", "문의 내용을 입력해 주세요."), dialogTitles())

        send(QAWriteAction.FieldAction.InputText(TextFieldValue("가".repeat(500))))
        // The 501-character input leaves the text at 500 characters, the most the field keeps.
        send(QAWriteAction.FieldAction.InputText(TextFieldValue("가".repeat(501))))
        assertEquals(500, vm.state.inputText.value.text.length)
    }
}
