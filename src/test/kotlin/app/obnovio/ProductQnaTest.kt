package app.obnovio

import app.di3.AppUnderTest
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.QnAListData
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

/**
 * A product's Q&A as the Q&A tab loads it: a secret question shows only to its writer
 * (asking and deleting: ObnoVioJobTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductQnaTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    /** The first page of p1's questions as ObnoVioViewModel shows it. */
    private fun questions(): List<QnAListData.DataBean> = runBlocking {
        val params = hashMapOf("limit" to "30", "offset" to "0", "type" to "all")
        val page = (shop.updateProfile("p1", params).first() as ApiResult.Success<*>).data as QnAListData
        QnAListData.prepareAnswers(page.data)
    }

    // One test: QnAListData reads the signed-in member through a PreferenceStore it injects once per
    // process, as the app runs it.
    @Test
    fun secretQuestionsShowOnlyToTheirWriter() {
        val asGuest = questions().associateBy { it.id }
        assertEquals(true, asGuest.getValue("q1").isVisible)
        assertEquals(true, asGuest.getValue("q1").answer?.isVisible)
        assertEquals(false, asGuest.getValue("q2").isVisible)

        AppUnderTest.signIn("token-u1")
        val asWriter = questions().associateBy { it.id }
        assertEquals(true, asWriter.getValue("q2").isVisible)
        assertEquals(true, asWriter.getValue("q2").isMe)
        assertEquals("세탁 방법이 궁금해요", asWriter.getValue("q2").text)
    }
}
