/*
 * When invoked, flips the checkbox's checked flag, refreshes its drawable, then reads its listener
 * property.
 */
package kr.co.fenlerex.core.widget

internal class CheckBoxToggleCallback(private val checkBox: BdsCheckBox):
    (() -> Unit) {
    override fun invoke() {
        checkBox.apply {
            isChecked = !isChecked
            updateDrawable()
            listener
        }
    }
}
