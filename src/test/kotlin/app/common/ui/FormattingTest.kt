/*
 * Checks that NumberFormatUtils groups thousands with commas, with or without the won suffix, and
 * that DateFormatter.formatDate prints the same day for a timestamp in seconds or in milliseconds.
 */
package app.common.ui

import app.util.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattingTest {

    @Test
    fun pricesAreGroupedInThousandsWithWon() {
        // formatWon accepts both an Int and a numeric String; formatNumber keeps the fraction and
        // adds no suffix.
        assertEquals("1,234,567원", NumberFormatUtils.formatWon(1234567))
        assertEquals("0원", NumberFormatUtils.formatWon("0"))
        assertEquals("1,234.5", NumberFormatUtils.formatNumber("1234.5"))
    }

    @Test
    fun datesReadTheSameFromSecondsAndMillis() {
        // 2024-03-05 12:00 UTC: the same day in every time zone within twelve hours of UTC.
        val seconds = 1_709_640_000L
        assertEquals("2024.03.05", DateFormatter.formatDate(seconds))
        // The millisecond value is the seconds value times 1000, and formatDate must turn both
        // into the same day.
        assertEquals("2024.03.05", DateFormatter.formatDate(seconds * 1000))
    }
}
