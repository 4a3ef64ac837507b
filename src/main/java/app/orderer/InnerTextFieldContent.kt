/*
 * Builds the inner decoration of a text field. It takes the inner text field composable and passes
 * it, the current text of value and a placeholder to s5_2.a's decoration routine with fixed
 * padding. The placeholder is a PlaceholderContent built from this object's text style, text and
 * flags.
 */
package app.orderer

import app.compose2.b2_2
import app.compose2.s1_2
import g2.f0_2
import g2.r0_2
import l0.s5_2
import o0.j_2

class InnerTextFieldContent(
    val value: f0_2,
    val textStyle: b2_2,
    val text: String,
    val flags: Int,
) : eu.n_2<(j_2, Int) -> Unit, j_2, Int, Unit> {

    override fun P(
        innerTextField: (j_2, Int) -> Unit,
        composer: j_2,
        changed: Int,
    ) {
        var updatedChanged = changed
        // When the 0xe bits of changed say nothing about innerTextField,
        // composer.l(innerTextField) chooses whether 4 or 2 is merged in.
        if ((updatedChanged and 0xe) == 0) {
            updatedChanged = updatedChanged or if (composer.l(innerTextField)) 4 else 2
        }
        // The body is skipped through composer.x() only when updatedChanged masked by 0x5b is
        // exactly 18 and composer.s() is true.
        if ((updatedChanged and 0x5b) == 18 && composer.s()) {
            composer.x()
        } else {
            val decoration = s5_2.a
            val currentText = value.a_6.a
            val visualTransformation = r0_2.a_2.a.b
            val interactionSource = a0.k_2()
            val placeholder = v0.b_2.b(
                composer,
                180468266,
                PlaceholderContent(
                    textStyle = textStyle,
                    text = text,
                    flags = flags,
                ),
            )
            // The padding is 16 on the left and right and 0 on the top and bottom, so it becomes
            // s1_2(16, 0, 16, 0).
            val horizontalPadding = 16f
            val verticalPadding = 0f
            // In the second-to-last flag value, shl 3 then 0x70 moves the innerTextField bits up
            // one slot: for example, 4 becomes 0x20.
            decoration.a(
                currentText,
                innerTextField,
                true,
                true,
                visualTransformation,
                interactionSource,
                false,
                null,
                placeholder,
                null,
                null,
                null,
                s1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding),
                composer,
                updatedChanged shl 3 and 0x70 or 0x6006d80,
                3072,
                3776,
            )
        }
    }
}
