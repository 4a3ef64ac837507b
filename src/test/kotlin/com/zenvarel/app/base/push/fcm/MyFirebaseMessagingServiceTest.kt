package com.zenvarel.app.base.push.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 77: a Braze push that reaches the app's FCM service is shown as a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MyFirebaseMessagingServiceTest {

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    private fun shownTitles(): List<CharSequence?> {
        // Braze builds the notification off the main thread.
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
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
}
