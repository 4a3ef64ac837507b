package app.review3

import android.content.Intent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di3.AppUnderTest
import com.facebook.drawee.backends.pipeline.Fresco
import app.login.AppLoginManager
import app.tracking.PageInfo
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.product_epoxy_frag.review_list.ReviewListFragment
import org.robolectric.Robolectric
import shop.server.StandInServer
import shop.server.s
import shop.server.strs
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.ProductsReviewsListData
import app.model.response.ReviewReportReasonsData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A product's review likes and reports as the photo review sheet and the report dialog send them,
 * over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductReviewsTest {

    @Before
    fun setUp() = AppUnderTest.start()

    @After
    fun tearDown() = AppUnderTest.stop()

    private val shop: ShopApi get() = get(ShopApi::class.java)

    private suspend fun <T> success(call: kotlinx.coroutines.flow.Flow<*>): T {
        val result = call.first()
        assertTrue(result.toString(), result is ApiResult.Success<*>)
        @Suppress("UNCHECKED_CAST")
        return (result as ApiResult.Success<*>).data as T
    }

    private suspend fun reviewIds(): List<String> {
        val params = hashMapOf("tab-type" to "total", "limit" to "30", "offset" to "0")
        return success<ProductsReviewsListData>(shop.fetchOrderDetail("p1", params)).data.map { it.id }
    }

    @Test
    fun likesAreKeptOnceAndAReportIsTaken() = runBlocking {
        AppUnderTest.preferences().saveToken("token-u1")

        // rv1 is liked by u1 already: liking again answers 1003, which the like keeps as liked.
        val again = shop.fetchBrandDetail("rv1").first() as ApiResult.Error
        assertEquals("1003", again.code)
        assertTrue(shop.deleteRecentSearch("rv1").first() is ApiResult.Success<*>)
        assertTrue(shop.fetchBrandDetail("rv1").first() is ApiResult.Success<*>)

        val reasons = success<ReviewReportReasonsData>(shop.fetchTermsList()).data
        assertEquals(listOf("r1", "r2", "r3"), reasons.map { it.id })
        assertTrue(shop.saveRecentSearch("rv1", "r1", "review").first() is ApiResult.Success<*>)
        // The server keeps listing it; the reporter's app hides it (ReviewTabJobTest).
        assertEquals(listOf("rv2", "rv1", "rv4", "rv5", "rv6", "rv7"), reviewIds())
    }

    /** Review likes on the review list that signing in from a text review returns to (ReviewListFragment): a row's like reaches the server. */
    @Test
    fun aLikeOnTheReviewListReachedAfterSignInReachesTheServer() {
        AppUnderTest.signIn("token-u1")
        // The list's photo row draws with Fresco, which the app starts in RootApplication.onCreate.
        Fresco.initialize(ApplicationProvider.getApplicationContext())
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(4).also { it.trackerType = PageInfo.TextReview })
            .putExtra("lastBundle", bundleOf("productId" to "p1"))
        val screen = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().postCreate(null).resume()
        val list = AppUnderTest.await { (screen.get().currentBaseFragment as? ReviewListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Shown once the list is on top: the rows take taps through listeners they post (the tabs below draw no more).
        screen.visible()
        val row = AppUnderTest.await {
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            list.children.firstOrNull { it.findViewById<TextView>(R.id.tvReview)?.text == "색이 예뻐요" }
        }
        // The row takes taps once its bind's posted listener has run.
        AppUnderTest.idle()
        row.findViewById<View>(R.id.btnLikeUser).performClick()
        AppUnderTest.awaitTrue { "u1" in StandInServer.state.reviews.first { it.s("id") == "rv4" }.strs("liked_by") }
        assertTrue(row.findViewById<View>(R.id.btnLikeUser).isSelected)
    }
}
