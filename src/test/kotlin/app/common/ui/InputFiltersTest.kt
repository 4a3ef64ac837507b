/*
 * Attaches each filter or watcher to a plain EditText and edits its Editable directly, so the
 * filters act as they do on typed input. MaxLengthInputFilter stops at 20 characters and shows a
 * toast, AlphanumericInputFilter and ControlCharFilter drop insertions they refuse, and
 * TrimmingTextWatcher trims text that is set.
 */
package app.common.ui

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputFiltersTest {

    /**
     * The vararg array becomes the field's filters; with no arguments, the field has none.
     */
    private fun field(vararg filters: android.text.InputFilter) =
        EditText(ApplicationProvider.getApplicationContext()).apply { this.filters = filters }

    @Test
    fun maxLengthCutsTypingAtTwentyAndWarns() {
        val edit = field(MaxLengthInputFilter(ApplicationProvider.getApplicationContext()))
        edit.setText("a".repeat(18))
        // After 18 characters only two more fit, so "bcd" is cut to "bc"; a further "e" leaves the
        // length at 20 and brings up the toast.
        edit.text.append("bcd")
        assertEquals("a".repeat(18) + "bc", edit.text.toString())
        edit.text.append("e")
        assertEquals(20, edit.text.length)
        assertEquals("20자 이내로 등록해주세요", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun alphanumericDropsAnInsertionWithASymbol() {
        val edit = field(AlphanumericInputFilter())
        edit.setText("ab1")
        // The space makes the whole "c d" insertion be dropped, not only the space.
        edit.text.append("c d")
        assertEquals("ab1", edit.text.toString())
    }

    @Test
    fun controlCharFilterRefusesAnEmojiButKeepsText() {
        val edit = field(ControlCharFilter())
        edit.setText("좋아요")
        // This surrogate pair is one emoji, which is refused while the plain text before it stays.
        edit.text.append("\uD83D\uDC4D")
        assertEquals("좋아요", edit.text.toString())
        edit.text.append("!")
        assertEquals("좋아요!", edit.text.toString())
    }

    @Test
    fun trimmingWatcherTrimsAPastedNumber() {
        val edit = field().apply { addTextChangedListener(TrimmingTextWatcher()) }
        edit.setText(" 01012345678 ")
        assertEquals("01012345678", edit.text.toString())
    }
}
