/*
 * Shows a Braze slideup after the app's SdkInitializer setup on a plain Activity. It checks that
 * the message is drawn inside BrazeInAppMessageView, found through its clContent child, and is
 * removed after a click on the close button. Braze does its work off the main thread, so each step
 * waits with waitUntil, which alternates short real sleeps with advancing the main looper.
 */
package com.zenvarel.app.base.tracker

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.zenvarel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import startup.SdkInitializer

/** A Braze in-app message is shown in the app's own message view and closes from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrazeInAppMessageTest {

    /** Braze prepares and shows messages off the main thread; let its work and the main looper run. */
    private fun waitUntil(done: () -> Boolean) {
        // At most 100 rounds of a 20 ms sleep plus 100 ms of looper time. Once done holds, the
        // later rounds skip both. If it never holds, nothing fails here and the caller's next
        // assertion fails instead.
        repeat(100) {
            if (!done()) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
    }

    @Test
    fun inAppMessageShowsInTheAppViewAndCloses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Fresco.initialize(app)
        SdkInitializer.initialize(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = BrazeInAppMessageManager.getInstance()

        manager.addInAppMessage(InAppMessageSlideup().apply {
            message = "오늘만 쿠폰 2배"
            // With the exit animation off, the close removes the view without any animation time
            // passing first.
            animateOut = false
        })
        manager.requestDisplayInAppMessage()
        waitUntil { activity.findViewById<View>(R.id.clContent) != null }

        // The cast fails if the message was drawn in any view other than BrazeInAppMessageView.
        val shown = activity.findViewById<View>(R.id.clContent).parent as BrazeInAppMessageView
        assertEquals("오늘만 쿠폰 2배", shown.findViewById<TextView>(R.id.tvText).text.toString())

        shown.findViewById<ImageButton>(R.id.ibtnClose).performClick()
        waitUntil { activity.findViewById<View>(R.id.clContent) == null }
        assertNull(activity.findViewById(R.id.clContent))
    }
}
