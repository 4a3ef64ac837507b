package input

import android.graphics.Typeface
import android.widget.EditText

/** The typeface of the app's text inputs. */
object InputTypeface {
    /** Filled input shows in bold, an empty field (its hint) in the regular weight. */
    @JvmStatic
    fun boldWhenFilled(editText: EditText) {
        editText.typeface = if (editText.text.isNullOrEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }
}
