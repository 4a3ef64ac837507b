/*
 * Checks NestedScrollViewState's nested-scroll connection with the header fully shown: its offset
 * is 0, and it can collapse as far as -300. A downward fling of 2000 is neither taken before the
 * list scrolls nor after it, so both calls return Velocity.Zero. runBlocking is there because
 * onPreFling and onPostFling are suspend functions.
 */
package core.base

import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The collapsing header's scroll state as a list below it asks it before and after a fling. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NestedScrollViewStateTest {

    @Test
    fun aFlingTowardTheTopWithTheHeaderFullyShownIsLeftWholeToTheList() = runBlocking {
        val header = NestedScrollViewState(CoroutineScope(Dispatchers.Unconfined), offsetValue = 0f, maxOffsetValue = -300f)
        assertEquals(Velocity.Zero, header.nestedScrollConnectionHolder.onPreFling(Velocity(0f, 2000f)))
        assertEquals(Velocity.Zero, header.nestedScrollConnectionHolder.onPostFling(Velocity.Zero, Velocity(0f, 2000f)))
    }
}
