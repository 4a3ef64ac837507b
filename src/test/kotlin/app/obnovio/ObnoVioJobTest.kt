/*
 * Drives ObnoVioViewModel for product p1 through AppUnderTest. open() builds the view model,
 * starts collecting its uiEffect into effects and hands it the product; events sent through send()
 * then get a wait to settle. Posting a question and deleting one each end in a one-button dialog
 * effect. After posting, turning on my-questions and deleting, the list is reread through
 * reloadAfterRefresh before its ids are checked. A guest who taps the my-questions checkbox or the
 * ask button gets a QaProductIntentObject effect for each, and the my-questions filter stays off.
 */
package app.obnovio

import app.di3.AppUnderTest
import app.di3.OnScreen
import app.model.response.MenuItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product page's Q&A tab as ObnoVioViewModel runs it, over the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ObnoVioJobTest {

    /**
     * lateinit: set by open() or by the product-page test before any use.
     */
    private lateinit var vm: ObnoVioViewModel
    private lateinit var effects: MutableList<QaIntent>

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun open() {
        // The view model's parameters are the product id and true.
        vm = AppUnderTest.viewModel("p1", true)
        effects = AppUnderTest.collect(vm, vm.uiEffect)
        vm.sendEvent(InquiryEvent.InquiryInput.ProductData(MenuItemData.OptionGroup(id = "p1", name = "코튼 셔츠")))
    }

    /**
     * The ids in the order the list currently holds them.
     */
    private fun ids(): List<String?> = vm.uiState.qnaList.currentList.map { it.id }

    private fun send(event: InquiryEvent) {
        vm.sendEvent(event)
        // Awaiting a block that is always true gives the event one pass of the wait before the
        // next step.
        AppUnderTest.await { true }
    }

    @Test
    fun aMemberAsksAQuickQuestionSeesOnlyTheirOwnAndDeletesIt() {
        AppUnderTest.signIn("token-u1")
        open()
        vm.loadData()
        // u1 sees both of p1's questions, with q2 ahead of q1.
        AppUnderTest.awaitTrue { ids() == listOf("q2", "q1") }
        assertEquals(2, vm.uiState.qnaTotalCount.value)

        // Typing the text and then dismissing the dialog posts the question, and the confirmation
        // arrives as an effect.
        send(InquiryEvent.InquiryInput.InquiryText("사이즈 추천해 주세요"))
        send(InquiryEvent.Dialog2.DialogDismiss)
        AppUnderTest.awaitTrue { QaIntent.QaDialogIntent.OneButtonDialog("등록되었습니다.") in effects }
        AppUnderTest.reloadAfterRefresh(vm)
        AppUnderTest.awaitTrue { ids().size == 3 }
        val mine = vm.uiState.qnaList.currentList.first { it.text == "사이즈 추천해 주세요" }
        // The input field is emptied after a successful post.
        assertEquals("", vm.uiState.inquiryText.value)

        // "My questions only": u1 wrote q2 and the new one.
        send(InquiryEvent.ButtonClick.MyInquiryCheckBoxClick)
        AppUnderTest.reloadAfterRefresh(vm)
        AppUnderTest.awaitTrue { ids().isNotEmpty() }
        // Compared as a set, since this test does not fix the order of the two questions.
        assertEquals(setOf("q2", mine.id), ids().toSet())

        // The deletion is called on the view model directly, with the new question's id.
        vm.requestDeleteProductsInquiries(mine.id!!)
        AppUnderTest.awaitTrue { QaIntent.QaDialogIntent.OneButtonDialog("삭제되었습니다.") in effects }
        AppUnderTest.reloadAfterRefresh(vm)
        AppUnderTest.awaitTrue { ids() == listOf("q2") }
    }

    /** On the product page the tab lists the questions, counts them in its title and asks about the product the page loaded. */
    @Test
    fun onTheProductPageAQuestionIsAskedAboutTheLoadedProduct() {
        AppUnderTest.signIn("token-u1")
        val product = OnScreen.ProductPage("p1")
        vm = product.qna
        effects = AppUnderTest.collect(vm, vm.uiEffect)
        OnScreen.show(product.screen)
        // Waits for both the title count and the loaded product id, so the question is asked about
        // p1.
        AppUnderTest.awaitTrue { "Q&A(2)" in OnScreen.texts() && vm.uiState.productData.value?.id == "p1" }

        send(InquiryEvent.InquiryInput.InquiryText("사이즈 교환 되나요?"))
        send(InquiryEvent.Dialog2.DialogDismiss)
        AppUnderTest.awaitTrue { QaIntent.QaDialogIntent.OneButtonDialog("등록되었습니다.") in effects }
        AppUnderTest.awaitTrue { "Q&A(3)" in OnScreen.texts() && ids().size == 3 }
    }

    @Test
    fun guestsAreAskedToSignInBeforeAskingOrFilteringTheirQuestions() {
        open()
        // For a guest, the checkbox and the ask button each send one sign-in effect, in that
        // order.
        send(InquiryEvent.ButtonClick.MyInquiryCheckBoxClick)
        send(InquiryEvent.ButtonClick.ProductInquiryButtonClick)
        assertEquals(
            listOf(QaIntent.QaProductIntent.QaProductIntentObject, QaIntent.QaProductIntent.QaProductIntentObject),
            effects.toList(),
        )
        // The my-questions filter stays off.
        assertTrue(!vm.uiState.isMyInquiry.value)
    }
}
