/*
 * Checks toRemainTimeText against a fixed now: a day or more shows D-days, less than a day shows
 * an hours:minutes:seconds clock, and a time that is reached or past shows 00:00:00.
 */
package app.curation.ui

import datetime.toRemainTimeText
import org.junit.Assert.assertEquals
import org.junit.Test

/** The countdown the curated lists and the feed's time-sale cards show. */
class CurationRulesTest {

    private val now = 1_700_000_000_000L
    private val second = 1000L
    private val hour = 3600 * second
    private val day = 24 * hour

    @Test
    fun countdownShowsDaysThenClockThenZero() {
        // Three days and five hours shows D-3, so the leftover hours are dropped; one second short
        // of a day already switches to the clock.
        assertEquals("D-3", (now + 3 * day + 5 * hour).toRemainTimeText(now))
        assertEquals("D-1", (now + day).toRemainTimeText(now))
        assertEquals("23:59:59", (now + day - second).toRemainTimeText(now))
        assertEquals("01:02:03", (now + hour + 2 * 60 * second + 3 * second).toRemainTimeText(now))
        assertEquals("00:00:00", now.toRemainTimeText(now))
        assertEquals("00:00:00", (now - hour).toRemainTimeText(now))
    }
}
