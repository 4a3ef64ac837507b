/*
 * Decorates a text field. When told nothing changed, it skips. Otherwise it passes the field
 * value, a placeholder built from TextLineContent and repacked flags to l0.s5_2.a.
 */
package app.ui.compose

class TextFieldDecorator(
    val state: g2.f0_2,
    val enabled: Boolean,
    val singleLine: Boolean,
    val textStyle: b0.r1_2?,
    val label: Int,
    val labelColor: Int,
    val text: String?,
    val changedFlags: Long,
    val otherFlags: Long,
    val maxLines: Int
) : eu.n_2<(o0.j_2, Int) -> Unit, o0.j_2, Int, Unit> {

    override fun P(
        innerTextField: (o0.j_2, Int) -> Unit,
        composer: o0.j_2,
        changed: Int
    ) {
        var changed = changed
        // The innerTextField slot (bits 1-3) is filled only when the caller left it zero. The
        // 91/18 test then skips when that slot holds 2 and s() returns true.
        if ((changed and 14) == 0) {
            changed = changed or (if (composer.l(innerTextField)) 4 else 2)
        }
        if ((changed and 91) == 18 && composer.s()) {
            composer.x()
        } else {
            val value = state.a_6.a
            val visualTransformation = g2.r0_2.a_2.a.b
            val interactionSource = a0.k_2()
            // changedFlags and otherFlags fill TextLineContent's two Long colour parameters, and
            // maxLines becomes its flag word.
            val placeholder = v0.b_2.b(
                composer,
                1099274726,
                TextLineContent(text, changedFlags, otherFlags, maxLines)
            )
            // The shl 3 moves innerTextField's slot into the second slot, where it sits in this
            // call; for example, a slot of 4 becomes 32.
            l0.s5_2.a.a(
                value,
                innerTextField,
                this.enabled,
                this.singleLine,
                visualTransformation,
                interactionSource,
                false,
                null,
                placeholder,
                null,
                null,
                null,
                this.textStyle,
                composer,
                ((changed shl 3) and 0x70) or 0x6006000 or ((label shl 6) and 0x380) or ((label shr 6) and 0x1c00),
                ((labelColor shr 3) and 0x380) or 0xc00,
                3776
            )
        }
    }
}
