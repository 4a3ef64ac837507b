package com.zenvarel.app.base.push.fcm

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.braze.push.NotificationTrampolineActivity
import com.google.firebase.messaging.RemoteMessage
import com.zenvarel.app.DummyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A Braze push that reaches the app's FCM service is shown as a notification, and its tap opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyFirebaseMessagingServiceTest {

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    private val manager get() = ApplicationProvider.getApplicationContext<Context>()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun shownTitles(): List<CharSequence?> {
        // Braze builds the notification off the main thread.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return shadowOf(manager).allNotifications.map { it.extras.getCharSequence("android.title") }
    }

    @Test
    fun brazePushIsShownAndUninstallCheckIsNot() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)

        service.onMessageReceived(message("from" to "sender", "af-uinstall-tracking" to "true"))
        assertEquals(emptyList<CharSequence?>(), shownTitles())

        service.onMessageReceived(message("from" to "sender", "_ab" to "true", "t" to "주문하신 상품이 출발했어요", "a" to "배송 조회하기"))
        assertEquals(listOf<CharSequence?>("주문하신 상품이 출발했어요"), shownTitles())
    }

    @Test
    fun tappingThePushOpensItsLinkInTheApp() {
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            message("from" to "sender", "_ab" to "true", "t" to "주문 알림", "a" to "배송이 시작되었어요", "uri" to "shopapp://applink/products/p1"))
        assertEquals(listOf<CharSequence?>("주문 알림"), shownTitles())

        // The tap starts Braze's trampoline, which hands it to its receiver; that opens the push's link.
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val app = shadowOf(context)
        shadowOf(manager).allNotifications.single().contentIntent.send()
        Robolectric.buildActivity(NotificationTrampolineActivity::class.java, app.nextStartedActivity).setup()
        shownTitles()
        // Only the link starts: no launcher DummyActivity under it, whose MAIN branch would start the intro over the page.
        val opened = generateSequence { app.nextStartedActivity }.toList().single()
        assertEquals(Uri.parse("shopapp://applink/products/p1"), opened.data)
        assertEquals(DummyActivity::class.java.name, context.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
    }
}
