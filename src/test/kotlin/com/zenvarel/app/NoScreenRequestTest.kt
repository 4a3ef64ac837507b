/*
 * Checks link-started requests that have no screen of their own. Each test signs in with token-u2
 * and stores a deep link in the app preferences. It then opens MainActivity, which starts
 * NoScreenRequestActivity for a result. runRequest takes that started intent, builds the activity
 * by hand, and waits for it to finish. The outcome is then read from the finished activity, or
 * handed back to the main screen with receiveResult. Server-side effects are read from
 * StandInServer.state.
 */
package com.zenvarel.app

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import app.dao.appPreferences
import com.zenvarel.R
import com.zenvarel.app.base.database.table.BookMarkDataTable
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.NoScreenRequestActivity
import core.base.ActivityLauncherRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shop.server.StandInServer

/**
 * One-tap actions without a screen: a link (DeepLinkHandler's CD, SZ, PP) seen by the main screen starts
 * NoScreenRequestActivity, which calls the stand-in server and ends with its message, shown by the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class NoScreenRequestTest {

    /**
     * Every test runs signed in as the member the server knows as u2.
     */
    @Before
    fun setUp() {
        StandInServer.start()
        // token-u2 is the session whose member, u2, is checked in the server state below.
        AppUnderTest.signIn("token-u2")
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun couponLinkIssuesTheCouponAndTheMainScreenSaysSo() {
        // The id parameter names the coupon to issue, here cp2.
        val main = startMain("shopapp://applink/coupon/download?id=cp2")
        val (request, done) = runRequest(main)
        assertEquals(Activity.RESULT_OK, shadowOf(done).resultCode)
        // The server's member u2 now lists cp2 among its coupon_ids.
        assertTrue(StandInServer.state.members.first { it.get("id").asString == "u2" }.getAsJsonArray("coupon_ids").map { it.asString }.contains("cp2"))

        // The main screen turns the returned message into a toast.
        shadowOf(main).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        assertEquals("쿠폰이 발급되었습니다.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun followLinkFollowsEveryStoreOfTheList() {
        // The id list is split at commas, and each store in it is followed.
        val (_, done) = runRequest(startMain("shopapp://applink/follow?id=s1,s2"))
        assertEquals("스토어찜이 완료되었습니다.", shadowOf(done).resultIntent.getStringExtra("message"))
        val bookmarks = GlobalContext.get().get<DatabaseComponent>().helper.firstTable
        // Each store is saved in the local bookmark table as a STORE bookmark.
        listOf("s1", "s2").forEach { assertTrue(it, bookmarks.isBookMarked(it, false, BookMarkDataTable.BookMarkType.STORE)) }
    }

    @Test
    fun aPointCodeIsRedeemedOnceThenTheServerSaysWhy() {
        // The code parameter is the point code to redeem.
        val main = startMain("shopapp://applink/point/download?code=POINT1000")
        val (request, first) = runRequest(main)
        assertEquals("포인트가 정상적으로 적립되었습니다.", shadowOf(first).resultIntent.getStringExtra("message"))
        // After the redemption, u2's point balance on the server is 1000.
        assertEquals(1000, StandInServer.state.members.first { it.get("id").asString == "u2" }.get("point").asInt)

        // The same intent is run a second time, and now the server refuses the code.
        val again = Robolectric.buildActivity(NoScreenRequestActivity::class.java, request).setup().get()
        AppUnderTest.await { again.takeIf { it.isFinishing } }
        // A refused code ends with RESULT_CANCELED and carries the server's reason as the message.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        assertEquals("이미 사용했거나 기간이 지난 코드입니다.", shadowOf(again).resultIntent.getStringExtra("message"))
    }

    @Test
    fun couponsOfAListAreIssuedOnceThenTheDialogSaysTheyAreHeld() {
        val main = startMain("shopapp://applink/coupon/download?id=cp2,cp3")
        // One started intent is reused for both runs below.
        val request = AppUnderTest.await { shadowOf(main).nextStartedActivityForResult }.intent
        // The second time the server answers 6005 and the dialog says so itself.
        listOf("쿠폰을 받았어요!" to "쿠폰이 발급되었습니다.", "쿠폰을 이미 받았어요!" to null).forEach { (title, message) ->
            val activity = Robolectric.buildActivity(NoScreenRequestActivity::class.java, request).setup().get()
            // Each run shows a dialog, and its title says whether the coupons are new or already
            // held.
            val dialogTitle = AppUnderTest.await { activity.window.decorView.findViewById<TextView>(R.id.tvTitle) }
            assertEquals(title, dialogTitle.text.toString())
            // Confirming closes the dialog and finishes the activity.
            activity.window.decorView.findViewById<TextView>(R.id.tv_confirm).performClick()
            AppUnderTest.await { activity.takeIf { it.isFinishing } }
            // Both runs end with RESULT_OK. Only the first carries a message, so the second reads
            // null.
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(message, shadowOf(activity).resultIntent?.getStringExtra("message"))
        }
    }

    @Test
    fun aRequestWhoseCodeHasALauncherOfTheMainScreenGoesThroughItAndItsMessageComesBackToIt() {
        val main = AppUnderTest.mainScreen()
        var message: String? = null
        // Registered straight on the activity's registry under the key "point", so the callback
        // runs with no lifecycle owner involved.
        val launcher = main.activityResultRegistry.register("point", ActivityResultContracts.StartActivityForResult()) {
            message = it.data?.getStringExtra("message")
        }
        // Adds the launcher to the registry under request code 1678, the code the request below is
        // started with.
        GlobalContext.get().get<ActivityLauncherRegistry>().launchers.add(ActivityLauncherRegistry.ActivityLauncher(main, 1678, launcher))
        // As the point link (PP) asks for it.
        main.startActivityForResult(
            Intent(main, NoScreenRequestActivity::class.java)
                .putExtra("pointCode", "POINT1000")
                .putExtra("type", NoScreenRequestActivity.RequestType.POINT),
            1678
        )
        // runRequest picks up the request started just above and runs it to its end.
        val (request, done) = runRequest(main)
        // The result delivered for 1678 reaches the registered launcher, whose callback stores the
        // message.
        shadowOf(main).receiveResult(request, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        assertEquals("포인트가 정상적으로 적립되었습니다.", message)
    }

    /** The main screen of a signed-in member, with the link the launcher saved. */
    private fun startMain(link: String): MainActivity {
        // The link is saved before the main screen starts, so the main screen finds it when it
        // opens.
        GlobalContext.get().get<DatabaseComponent>().appPreferences().saveDeepLink(link)
        return AppUnderTest.mainScreen()
    }

    /** The request the main screen started, run to its end. */
    private fun runRequest(main: MainActivity): Pair<Intent, NoScreenRequestActivity> {
        // Waits for the main screen to start its request and fails if the request is for any other
        // activity.
        val started = AppUnderTest.await { shadowOf(main).nextStartedActivityForResult }
        assertEquals(NoScreenRequestActivity::class.java.name, started.intent.component?.className)
        val activity = Robolectric.buildActivity(NoScreenRequestActivity::class.java, started.intent).setup().get()
        // Waits for the request to end, which finishing the activity marks.
        AppUnderTest.await { activity.takeIf { it.isFinishing } }
        return started.intent to activity
    }
}
