package com.zenvarel.app.page.review_write_act

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import app.di3.OnScreen
import com.zenvarel.R
import org.robolectric.Robolectric
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.UsersReviewsIsFirstData
import app.model.response.UsersReviewsIsFirstData.DataBean.ReviewsBean
import app.order.OrderInfo
import app.review.write.OnChangeReviewTextEvent
import app.review.write.OnClickRegisterEvent
import app.review.write.StarRatingChangedEvent
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity.ReviewType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Writing a review as ReviewWriteComposeFragment drives it: ReviewWriteViewModel as AppModules builds it with
 * the ordered line the order list hands over (u1's delivered line od1: p5's option p5-1 "코랄", store s2).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReviewWriteViewModelTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun writtenReviews(): List<ReviewsBean> = runBlocking {
        val params = hashMapOf("embed" to "total-count", "tab-type" to "total", "limit" to "30")
        ((get<ShopApi>(ShopApi::class.java).fetchUsersReviewsIsFirst("self", params).first() as ApiResult.Success<*>).data as UsersReviewsIsFirstData).data.reviews
    }

    @Test
    fun aReviewOfTheOrderedLineIsCheckedForLengthThenRegistered() {
        val line = OrderInfo(productId = "p5-1", productParentId = "p5", optionName = "코랄", sellerId = "s2", productName = "립 틴트", orderDetailNo = "od1")
        val form = get<ReviewWriteViewModel>(ReviewWriteViewModel::class.java, null) { parametersOf("p5-1", line, ReviewType.WRITE, ReviewsBean()) }
        val effects = mutableListOf<ReviewWriteEffect>()
        form.viewModelScope.launch { form.effect<ReviewWriteEffect>().collect { effects += it } }
        val before = writtenReviews().size

        form.handleEvents(StarRatingChangedEvent(5))
        // Under 30 characters the form asks for more and sends nothing.
        form.handleEvents(OnChangeReviewTextEvent("사이즈가 잘 맞아요"))
        form.handleEvents(OnClickRegisterEvent(emptyList()))
        AppUnderTest.await { effects.firstOrNull { it == ReviewWriteEffect.Error.Minimum } }

        form.handleEvents(OnChangeReviewTextEvent("색이 사진과 같고 발림성이 좋아요. 오래 가고 건조하지 않아서 또 살 거예요."))
        form.handleEvents(OnClickRegisterEvent(emptyList()))
        AppUnderTest.await { effects.firstOrNull { it == ReviewWriteEffect.Close } }

        val written = writtenReviews()
        assertEquals(before + 1, written.size)
    }

    @Test
    fun theOrderListsReviewButtonOpensTheFormOfItsLine() {
        // The intent the order list's 리뷰쓰기 starts (DeliveryListScreen's PageReviewWrite).
        val intent = ReviewWriteActivity.ReviewWriteIntent.createIntent(
            ApplicationProvider.getApplicationContext(), "p5-1", "p5", "코랄", "s2", null, "립 틴트", null, null, null, false, null, "od1")
        val page = Robolectric.buildActivity(ReviewWriteActivity::class.java, intent).setup().get()
        val form = AppUnderTest.await { page.currentNavController()!!.currentBackStackEntry?.takeIf { it.destination.id == R.id.reviewWriteComposeFragment } }
        assertEquals("p5-1", form.arguments?.getString("productId"))
    }

    private lateinit var page: ActivityController<ReviewWriteActivity>

    /** The form of the order list's line: its screen as ReviewWriteComposeFragment shows it, drawn on the test's clock (the page only created). */
    private fun openForm(): ReviewWriteComposeFragment {
        val intent = ReviewWriteActivity.ReviewWriteIntent.createIntent(
            ApplicationProvider.getApplicationContext(), "p5-1", "p5", "코랄", "s2", null, "립 틴트", null, null, null, false, null, "od1")
        page = Robolectric.buildActivity(ReviewWriteActivity::class.java, intent).create()
        val fragment = AppUnderTest.await { fragments(page.get().supportFragmentManager).filterIsInstance<ReviewWriteComposeFragment>().firstOrNull() }
        OnScreen.show(ReviewWriteScreen(OnScreen.tracker(), fragment.viewModel, fragment))
        AppUnderTest.awaitTrue { "상품은 만족하셨나요?" in OnScreen.texts() }
        return fragment
    }

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A short text typed below the fold of a short screen: the prompt's 입력하기 scrolls back to the text without ending the app. */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    fun theMinimumPromptScrollsBackToTheTextOnAShortScreen() {
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        val form = openForm()
        OnScreen.tap("rating")
        // Down to the text box, below the fold.
        OnScreen.scrollTo("어떤 점이 좋았나요?")
        OnScreen.type("사이즈가 잘 맞아요")
        OnScreen.tap("리뷰 등록")
        // The page in front, where the prompt shows.
        page.start().resume()
        val prompt = AppUnderTest.await { fragments(form.requireActivity().supportFragmentManager).filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true } }
        prompt.requireDialog().findViewById<View>(R.id.tv_confirm).performClick()
        repeat(20) { AppUnderTest.idle() }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    /** A paste past 1,000 characters: the box keeps the first 1,000, and that is the text the review sends. */
    @Test
    fun aPasteOverTheLimitIsCutAndSentAsShown() {
        val form = openForm().viewModel
        OnScreen.tap("rating")
        AppUnderTest.awaitTrue { "어떤 점이 좋았나요?" in OnScreen.texts() }
        OnScreen.type("색이 예쁘고 발림성이 좋아요. ".repeat(60).take(1010))
        assertTrue("1000" in OnScreen.texts())
        assertEquals(1000, form.value(form.state.reviewText).length)
    }
}
