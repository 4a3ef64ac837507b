package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue
import app.extension.MultipleEventsCutterManager as EventCutter

/** Accepts a new value only while it is within [maxCharLimit]; an accepted value goes to
 *  [onValueChange] at once and to [onReachedMaxLength] through the cutter. */
internal class MaxLengthGuard(
    private val maxCharLimit: Int?,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val coroutineScope: EventCutter,
    private val onReachedMaxLength: ((TextFieldValue) -> Unit)?
) : (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        // A null limit accepts everything. With limit 5, "hello" (5 chars) passes and "hello!" (6)
        // is dropped, so neither callback runs for it.
        if (maxCharLimit == null || newValue.text.length <= maxCharLimit) {
            onValueChange(newValue)
            coroutineScope.processEvent(
                ItemClickAction(item = newValue, action = onReachedMaxLength)
            )
        }
    }
}
